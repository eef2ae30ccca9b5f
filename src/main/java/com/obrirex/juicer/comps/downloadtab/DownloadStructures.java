/*
 * Holds the value types for the download tab: an ordered DownloadState code, the status, LED and
 * progress-bar enums it maps onto, data holders for items and pushed content, and an interval
 * calculator. JuicerDownloadItemInfo is the central type. Setting its state recomputes
 * downloadStatusMode, the LED colour and blink, and progressUIType. Setting its size and speed
 * strings derives numeric sizes, the speed, and DownloadProgressInfo.progressThreashold.
 * DownloadDecayIntervalCalculator stands alone: each call returns the normal interval until enough
 * calls are counted, then steps up through a list of longer intervals until cleared.
 */
package com.obrirex.juicer.comps.downloadtab;

import java.util.ArrayList;

public class DownloadStructures {
    /**
     * Constant order is part of the contract. getEnum maps an integer to the constant with that
     * ordinal, and setProgressUIType compares ordinals against ePrepInQueue, so inserting or
     * reordering constants changes both.
     */
    public enum DownloadState
    {
        eNotStartedQueue,
        eNotStartedHold,
        eNoSpaceNotStartedHold,
        eContentDownloading,
        eStartedInQueue,
        eStartedHold,
        eNoSpaceStartedHold,
        eDownladComplete,
        eDonotDownloadSrc,
        ePrepInQueue,
        ePrepStarted,
        ePrepComplete,
        ePrepStopped,
        ePrepOnHold,
        eNoSpacePrepOnHold,
        ePrepStartedHold,
        eStartedHoldDueToError,
        eInvalidStatus;

        /**
         * Scans values() for the matching ordinal. For example, 3 gives eContentDownloading, and
         * any value outside 0 to 17, negatives included, falls back to eInvalidStatus, which is
         * itself ordinal 17.
         */
        public static DownloadState getEnum(int val) {
            DownloadState retVal = DownloadState.eInvalidStatus;

            for (DownloadState downloadState: DownloadState.values()) {
                if (val == downloadState.ordinal()) {
                    retVal = downloadState;
                    break;
                }
            }
            return retVal;
        }
    }

    public enum DownloadStatusMode
    {
        eDownloadStatusInvalid,
        eDownloadStatusPaused,
        eDownloadStatusResumed
    }

    public enum ProgUiType
    {
        eDownloadProg,
        ePrepProg,
        eNoProgress
    }

    public enum LedColourState
    {
         eBlue,
         eAmber
    }

    public enum LedBlinkState
    {
        eInVisible,
        eStatic,
        eBlink
    }

    public enum JuicerPushedContentsInfoPollingState
    {
        NotStarted,
        Polling,
        Completed
    }

    public static class JuicerPushedContentInfo
    {
        public String juicerID;
        public int contentID;
        public long createdTimeStamp;
        public String contentName;
        public int requestCount;
        public JuicerPushedContentsInfoPollingState pollingStage;
        public String lastCloudMessage;
    }

    public static class JuicerProgressInfo
    {
        public String juicerId;
        public String contentId;
        public int queueCheckCount;
    }

    public enum InternetLedStates
    {
        eLedDontShow,
        eLedNotStartedInQueue,
        eLedNotStartedInHold,
        eLedDownloading,
        eLedStartedInQueue,
        eLedStartedInHold,
        eLedPrepInQueue,
        eLedPrepStarted,
        eLedPrepComplete,
    }

    /**
     * Model for one row of the download list. The setters for state, size and speed keep the
     * derived public fields in step. Writing those public fields directly skips the recomputation.
     */
    public static class JuicerDownloadItemInfo
    {
        public String thumbUrl;
        public String contentType;
        public String displayName;
        private String mContentSize;
        public DownloadProgressInfo downloadProgressInfo;
        public String totalTime;
        private String mDownloadSpeed;
        public String downloadLocation;
        public String outputSetting;
        public LedBlinkState ledBlinkState = LedBlinkState.eInVisible;
        public LedColourState ledColorState = LedColourState.eBlue;
        public ProgUiType progressUIType = ProgUiType.eNoProgress;
        public DownloadStatusMode downloadStatusMode;
        public boolean foundChanges = true;


        /**
         * Changed only through setDownloadState(DownloadState), which also refreshes
         * downloadStatusMode, the LED fields and progressUIType.
         */
        private DownloadState mDownloadState;
        /**
         * Numeric values in the units produced by calculateDoubleValueFromString, written by
         * setDownloadSpeed and setContentSize.
         */
        public double speed;
        public double remainingContentSize;
        public double totalContentSize;
        public long responseTime;
        public int contentID;


        /**
         * Parses the string into speed and then recomputes the threshold from whatever
         * totalContentSize and remainingContentSize hold now. Call setContentSize first if the
         * threshold should use current sizes.
         */
        public void setDownloadSpeed(String downloadSpeedStr)
        {
            this.mDownloadSpeed = downloadSpeedStr;
            this.speed = this.calculateDoubleValueFromString(this.mDownloadSpeed);
            this.calculateThreashold();
        }

        public String getDownloadSpeed()
        {
            return this.mDownloadSpeed;
        }

        /**
         * Needs downloadProgressInfo to be set, because it reads the progress fraction. Example:
         * "10 MB" with progress 0.25 gives size 10000, remainingContentSize 10000 - 2500 = 7500
         * and totalContentSize 10000. Progress is read only at this moment, so a later
         * setProgressValue leaves these sizes unchanged.
         */
        public void setContentSize(String contentSizeStr)
        {
            this.mContentSize = contentSizeStr;
            double size = this.calculateDoubleValueFromString(this.mContentSize);
            double remainingSize = this.downloadProgressInfo.getProgressValue() * size;
            this.remainingContentSize = size - remainingSize;
            this.totalContentSize = size;
        }
        public String getContentSize()
        {
            return this.mContentSize;
        }

        /**
         * The state is stored before the three derived setters run, because each of them switches
         * on it. A null state makes the switch in setDownloadState() throw NullPointerException.
         */
        public void setDownloadState(DownloadState downloadState) {
            mDownloadState = downloadState;
            this.setDownloadState();
            this.setLedState();
            this.setProgressUIType();
        }

        public DownloadState getDownloadState() {
            return mDownloadState;
        }

        /**
         * Adds 15 times the speed, plus the progress fraction, to the amount already done and
         * divides by the total. Example: total 10000, remaining 7500, speed 100 and progress 0.25
         * give (2500 + 1500.25) / 10000 = 0.400025. A total of 0 makes the double division yield
         * infinity or NaN instead of throwing.
         */
        public void calculateThreashold()
        {
            double val = 15 * this.speed + this.downloadProgressInfo.getProgressValue();

            this.downloadProgressInfo.progressThreashold = (this.totalContentSize - this.remainingContentSize + val)/this.totalContentSize;
        }

        // Parses strings like "12.5 MB" into a value scaled to KB.
        private double calculateDoubleValueFromString(String stringToBeSeparated)
        {
            // Expects a number, a space and a unit. "300 KB" stays 300 and "2 GB" becomes 2000000.
            // "1.5 MB/s" becomes 1500, because the unit test is a contains check on the lowercased
            // text. Strings under two characters return 0. A non-numeric first token throws
            // NumberFormatException, and a string with no space has no strings[1], which throws
            // ArrayIndexOutOfBoundsException.
            double value = 0.0f;
            if (stringToBeSeparated.length() >= 2)
            {
                String[] strings = stringToBeSeparated.split(" ");

                value = Double.parseDouble(strings[0]);

                if (strings[1].toLowerCase().contains("mb"))
                {
                    value *= 1000.0f;
                }
                else if (strings[1].toLowerCase().contains("gb"))
                {
                    value *= 1000000.0f;
                }
            }

            return value;
        }

        private void setDownloadState()
        {
            // Queued, downloading and prep-running states map to eDownloadStatusPaused. Hold and
            // prep-stopped states map to eDownloadStatusResumed. eDownladComplete,
            // eDonotDownloadSrc, ePrepComplete and eInvalidStatus reach default and map to
            // eDownloadStatusInvalid.
            switch (this.mDownloadState)
            {
                case eNotStartedQueue:
                case eStartedInQueue:
                case eContentDownloading:
                case ePrepInQueue:
                case ePrepStarted:
                    this.downloadStatusMode = DownloadStatusMode.eDownloadStatusPaused;
                    break;

                case eNotStartedHold:
                case eNoSpaceNotStartedHold:
                case eStartedHold:
                case eNoSpaceStartedHold:
                case ePrepStartedHold:
                case eStartedHoldDueToError:
                    this.downloadStatusMode = DownloadStatusMode.eDownloadStatusResumed;
                    break;
                case ePrepOnHold:
                case eNoSpacePrepOnHold:
                case ePrepStopped:
                    this.downloadStatusMode = DownloadStatusMode.eDownloadStatusResumed;
                    break;

                default:
                    this.downloadStatusMode = DownloadStatusMode.eDownloadStatusInvalid;
                    break;
            }
        }

        void setLedState()
        {
            // This starting value is always replaced, because the switch below has a default
            // branch.
            InternetLedStates internalLedState = InternetLedStates.eLedNotStartedInQueue;

            switch (this.mDownloadState)
            {
                case eNotStartedQueue:
                    internalLedState = InternetLedStates.eLedNotStartedInQueue;
                    break;
                case eStartedInQueue:
                    internalLedState = InternetLedStates.eLedStartedInQueue;
                    break;
                case eNotStartedHold:
                case eNoSpaceNotStartedHold:
                    internalLedState = InternetLedStates.eLedNotStartedInHold;
                    break;
                case eStartedHold:
                case eNoSpaceStartedHold:
                    internalLedState = InternetLedStates.eLedStartedInHold;
                    break;
                case eContentDownloading:
                    internalLedState = InternetLedStates.eLedDownloading;
                    break;
                case ePrepInQueue:
                    internalLedState = InternetLedStates.eLedPrepInQueue;
                    break;
                case ePrepStarted:
                    internalLedState = InternetLedStates.eLedPrepStarted;
                    break;
                case ePrepComplete:
                    internalLedState = InternetLedStates.eLedPrepComplete;
                    break;

                // eDownladComplete, eDonotDownloadSrc and eInvalidStatus also land here through
                // default, so they hide the LED.
                case ePrepStopped:
                case ePrepOnHold:
                case eNoSpacePrepOnHold:
                case ePrepStartedHold:
                case eStartedHoldDueToError:
                default:
                    internalLedState = InternetLedStates.eLedDontShow;
                    break;
            }

            // A hidden LED changes only the blink state, so ledColorState keeps its previous
            // colour. The other cases are: blinking blue while downloading or preparing, static
            // amber while queued, blue but invisible while on hold, and static blue once
            // preparation is complete.
            if (InternetLedStates.eLedDontShow == internalLedState)
            {
                this.ledBlinkState = LedBlinkState.eInVisible;
            }
            else if (InternetLedStates.eLedPrepStarted == internalLedState || InternetLedStates.eLedPrepInQueue == internalLedState || InternetLedStates.eLedDownloading == internalLedState)
            {
                this.ledColorState = LedColourState.eBlue;
                this.ledBlinkState = LedBlinkState.eBlink;
            }
            else if (InternetLedStates.eLedNotStartedInQueue == internalLedState || InternetLedStates.eLedStartedInQueue == internalLedState)
            {
                this.ledColorState = LedColourState.eAmber;
                this.ledBlinkState = LedBlinkState.eStatic;
            }
            else if (InternetLedStates.eLedNotStartedInHold == internalLedState || InternetLedStates.eLedStartedInHold == internalLedState)
            {
                this.ledColorState = LedColourState.eBlue;
                this.ledBlinkState = LedBlinkState.eInVisible;
            }
            else if (InternetLedStates.eLedPrepComplete == internalLedState)
            {
                this.ledColorState = LedColourState.eBlue;
                this.ledBlinkState = LedBlinkState.eStatic;
            }
        }

        void setProgressUIType()
        {
            // Relies on constant order. Ordinals 0 to 8, eNotStartedQueue through
            // eDonotDownloadSrc, use the download bar. Only ePrepStarted uses the prep bar.
            // ePrepInQueue and every later state show no bar.
            if (this.mDownloadState.ordinal() < DownloadState.ePrepInQueue.ordinal())
            {
                progressUIType = ProgUiType.eDownloadProg;
            }
            else if (this.mDownloadState.ordinal() == DownloadState.ePrepStarted.ordinal())
            {
                progressUIType = ProgUiType.ePrepProg;
            }
            else
            {
                progressUIType = ProgUiType.eNoProgress;
            }
        }
    }

    /**
     * Progress for one item as a fraction. DownloadView draws estimatedProgress, and
     * calculateThreashold writes progressThreashold.
     */
    public static class DownloadProgressInfo
    {
        public double estimatedProgress;
        public double progressThreashold;
        private double mProgressValue;
        public String message;
        public boolean progressVisibility;

        /**
         * Setting the progress also resets estimatedProgress to the same value, replacing any
         * earlier estimate.
         */
        void setProgressValue(double progress)
        {
            this.mProgressValue = progress;
            this.estimatedProgress = this.mProgressValue;
        }

        double getProgressValue()
        {
            return this.mProgressValue;
        }
    }

    /**
     * Returns normalInterval until countToMoveToNextStage calls are counted, then moves one stage
     * at a time through mDecayStageIntervals. clear() or a reset call starts it over.
     */
    public static class DownloadDecayIntervalCalculator
    {
        private class DecayStageTracker
        {
            /**
             * -1 in both fields means no stage has been reached yet. getInterval returns
             * normalInterval while decayStage is -1.
             */
            public int decayStage = -1;
            public int decayStep = -1;
        }

        public int countToMoveToNextStage = 8;
        public int normalInterval = 3;
        protected JuicerHavingDownloadState mDownloadState = JuicerHavingDownloadState.Responsive;
        private DecayStageTracker mDecayStageTracker;
        protected ArrayList<Integer> mDecayStageIntervals;

        public DownloadDecayIntervalCalculator()
        {
            this.initialize();
        }

        private void initialize()
        {
            // Default intervals, read by stage index: stage 0 gives 5 and stage 4, the last, gives
            // 180.
            this.mDecayStageIntervals = new ArrayList<Integer>();
            this.mDecayStageIntervals.add(5);
            this.mDecayStageIntervals.add(10);
            this.mDecayStageIntervals.add(20);
            this.mDecayStageIntervals.add(40);
            this.mDecayStageIntervals.add(180);

            this.mDecayStageTracker = new DecayStageTracker();
        }

        public int getInterval()
        {
            int interval = this.normalInterval;

            if (this.mDecayStageTracker.decayStage != -1)
            {
                interval = this.mDecayStageIntervals.get(this.mDecayStageTracker.decayStage);
            }

            return interval;
        }

        public void clear()
        {
            this.mDecayStageTracker.decayStage = -1;
            this.mDecayStageTracker.decayStep = -1;
            this.mDownloadState = JuicerHavingDownloadState.Responsive;
        }

        /**
         * Trace from a cleared tracker with the defaults: decayStep goes from -1 to 0 on the first
         * call and reaches 8 on the ninth call. That moves to stage 0 (interval 5) and sets
         * decayStep to 1. Seven more calls reach 8 again and move to stage 1 (interval 10). At the
         * last stage, decayStep grows past 8 and never equals it again, so 180 holds. If
         * normalInterval is not below the first stage interval, no stage ever changes.
         */
        public int increaseStageCountAndGetInterval(boolean resetStageCount)
        {

            if (resetStageCount)
            {
                this.clear();
            }

            this.mDecayStageTracker.decayStep++;
            if (this.mDecayStageTracker.decayStep == this.countToMoveToNextStage)
            {
                if ((this.normalInterval < this.mDecayStageIntervals.get(0)) && (this.mDecayStageTracker.decayStage != this.mDecayStageIntervals.size() - 1))
                {
                    this.mDecayStageTracker.decayStage++;
                    this.mDecayStageTracker.decayStep = 1;
                    if (this.mDecayStageTracker.decayStage > -1)
                    {
                        this.mDownloadState = JuicerHavingDownloadState.UnResponsive;
                    }
                }
            }

            return getInterval();
        }

        /**
         * Null or empty lists are ignored. The list is kept by reference and the current stage is
         * not reset, so the new list needs more entries than decayStage for getInterval to read
         * it.
         */
        public void setDecayStageIntervals(ArrayList<Integer> intervals)
        {
            if (null != intervals && intervals.size() > 0)
            {
                this.mDecayStageIntervals = intervals;
            }
        }
    }

    public static enum JuicerHavingDownloadState
    {
        Responsive,
        UnResponsive
    }
}

/*
 * Defines the button kinds a store preview's extra view can show, each tied to a fixed int code,
 * plus a descriptor used when creating those extra views. The descriptor's toString turns its
 * stored from and to codes back into button kinds through fromInt, so button descriptors print
 * readably.
 */
package com.obrirex.juicer.comps.juicerpreview;

import com.obrirex.juicer.comps.juicerpreview.StoreMediaPreviewComp.StorePreviewCompExtraInfo;

public class JuicerPreviewHeaders {
    public static enum StorePreviewCompExtraButtonType {
        eNone(0),
        eSpecs(1),
        eBuyNow(2),
        eConfirm(3),
        ePurchased(4),
        eSend(5),
        eLike(6),
        eUnlike(7);

        private final int value;
        StorePreviewCompExtraButtonType(int value) { this.value = value; }
        public int getValue() { return value; }
        /**
         * Maps 0 through 7 to the constant with the same value. Any other code, including the -1
         * default of the descriptor fields, yields null rather than throwing.
         */
        public static StorePreviewCompExtraButtonType fromInt(int inputValue) {
            StorePreviewCompExtraButtonType outputValue = null;
            switch(inputValue) {
                case 0: { outputValue = StorePreviewCompExtraButtonType.eNone; break; }
                case 1: { outputValue = eSpecs; break; }
                case 2: { outputValue = eBuyNow; break; }
                case 3: { outputValue = eConfirm; break; }
                case 4: { outputValue = ePurchased; break; }
                case 5: { outputValue = eSend; break; }
                case 6: { outputValue = eLike; break; }
                case 7: { outputValue = eUnlike; break; }
                default:
                    outputValue = null;
                    break;
            }
            return outputValue;
        }
    }

    public static class StorePreviewCompExtraViewCreatorInfo {
        public StorePreviewCompExtraInfo.StorePreviewCompExtraInfoType extraViewType = StorePreviewCompExtraInfo.StorePreviewCompExtraInfoType.eInvalid;
        /**
         * -1 marks an unset value. For button views, toString reads fromType and toType as
         * StorePreviewCompExtraButtonType codes.
         */
        public int fromType = -1, toType = -1, index = -1;
        public String customText = null;
        public Object userInfo;

        @Override
        public String toString() {
            String returnStr = null;

            // Only eButton descriptors get the readable form: for example, fromType 2 and toType 4
            // print as eBuyNow and ePurchased, and unset codes print as null. Other view types
            // fall back to Object's class-and-hash string.
            switch (extraViewType) {
                case eButton:
                    returnStr = "MainType: " + extraViewType + " InternalFromType: " + StorePreviewCompExtraButtonType.fromInt(fromType) + " InternalToType: " + StorePreviewCompExtraButtonType.fromInt(toType);
                    break;
                default:
                    returnStr = super.toString();
            }

            return returnStr;
        }
    }
}

/*
 * Holds the layout values for thumbnail cells as plain mutable objects, grouped inside an abstract
 * outer class that has no members of its own. A process-wide provider maps a template type to a
 * ThumbnailCellCompStatesInfo, which maps each cell state to a ThumbnailCellCompStateInfo made of
 * an image template, four text templates and download layout values. Every nested template has a
 * copy constructor, so one state can start from another's values without sharing objects.
 */
package com.obrirex.juicer.filtering.model;

import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;

import java.util.HashMap;

public abstract class ThumbnailCellCompLayoutInfo {


  public static final class ThumbnailCellCompLayoutInfoProvider {
    /**
     * Created lazily by getInstance and shared from then on; set and get read this field directly,
     * so they must be reached through getInstance, which makes sure it is not null.
     */
    private static ThumbnailCellCompLayoutInfoProvider INSTANCE;
    private HashMap<String, ThumbnailCellCompStatesInfo> mThumbnailCellCompLayoutDataDict;

    /**
     * Synchronized so two first callers cannot each create an instance and lose each other's map.
     */
    public synchronized static ThumbnailCellCompLayoutInfoProvider getInstance() {
      if(INSTANCE == null) {
        INSTANCE = new ThumbnailCellCompLayoutInfoProvider();
        INSTANCE.mThumbnailCellCompLayoutDataDict = new HashMap<String, ThumbnailCellCompStatesInfo>();
      }

      return INSTANCE;
    }

    public void setThumbnailCellCompStatesData(
        ThumbnailCellCompStatesInfo thumbnailCellCompStatesData,
        String templateType) {
      // Replaces any states set earlier for the same template type; HashMap also accepts a null
      // key.
      INSTANCE.mThumbnailCellCompLayoutDataDict.put(templateType, thumbnailCellCompStatesData);
    }

    public ThumbnailCellCompStatesInfo getThumbnailCellCompStatesDataOfType(String templateType) {
      // Returns null for a template type that was never set.
      return INSTANCE.mThumbnailCellCompLayoutDataDict.get(templateType);
    }

  }

  public static class ThumbnailCellCompStatesInfo {
    /**
     * Keyed by the decimal text of the state's number, so state number 2 is stored under "2";
     * there is one entry per number.
     */
    private HashMap<String, ThumbnailCellCompStateInfo> mThumbnailCellCompStatesDataDict;

    public ThumbnailCellCompStatesInfo() {
      mThumbnailCellCompStatesDataDict = new HashMap<String, ThumbnailCellCompStateInfo>();
    }

    public void setThumbnailCellCompStateInfo( ThumbnailCellCompStateInfo thumbnailCellCompStateInfo,
                                   ThumbNailCellCompData.ThumbnailCellCompState thumbnailCellCompState) {
      this.mThumbnailCellCompStatesDataDict.put(String.valueOf(thumbnailCellCompState.getNumber()), thumbnailCellCompStateInfo);
    }

    public ThumbnailCellCompStateInfo getThumbnailCellCompStateInfoOfType(ThumbNailCellCompData.ThumbnailCellCompState thumbnailCellCompState) {
      // Returns null when that state was never set, which the generator reads as no default built
      // yet.
      return this.mThumbnailCellCompStatesDataDict.get(String.valueOf(thumbnailCellCompState.getNumber()));
    }

  }

  public static class ThumbnailCellCompStateInfo {

    public String                                       templateType;
    public ThumbNailCellCompData.ThumbnailCellCompState state;
    public float                                        totalCompWidth;
    public float                                        totalCompHeight;
    public ImageTemplate                                imageTemplate;
    public TextTemplate                                 titleTemplate;
    public TextTemplate                                 superTitleTemplate;
    public TextTemplate                                 subTitleTemplate;
    public TextTemplate                                 subTitle2Template;
    public DownloadLayoutInfo                           downloadLayoutInfo;
    public ThumbNailCellCompData.ScaleMode              scaleMode;

    /**
     * Allocates all six nested objects so callers can write into them without null checks;
     * templateType, state and scaleMode stay null and the totals stay 0.
     */
    public ThumbnailCellCompStateInfo() {
      imageTemplate =  new ImageTemplate();
      titleTemplate =  new TextTemplate();
      superTitleTemplate =  new TextTemplate();
      subTitleTemplate =  new TextTemplate();
      subTitle2Template =  new TextTemplate();
      downloadLayoutInfo =  new DownloadLayoutInfo();
    }

    /**
     * Each nested template is a new object, so edits to the copy leave the source unchanged. Only
     * scaleMode and the nested templates are carried over; templateType, state, totalCompWidth and
     * totalCompHeight keep their defaults of null and 0.
     */
    public ThumbnailCellCompStateInfo(ThumbnailCellCompStateInfo cellCompStateInfo) {
      this.scaleMode = cellCompStateInfo.scaleMode;
      this.imageTemplate =  new ImageTemplate(cellCompStateInfo.imageTemplate);
      this.titleTemplate =  new TextTemplate(cellCompStateInfo.titleTemplate);
      this.superTitleTemplate =  new TextTemplate(cellCompStateInfo.superTitleTemplate);
      this.subTitleTemplate =  new TextTemplate(cellCompStateInfo.subTitleTemplate);
      this.subTitle2Template =  new TextTemplate(cellCompStateInfo.subTitle2Template);
      this.downloadLayoutInfo =  new DownloadLayoutInfo(cellCompStateInfo.downloadLayoutInfo);
    }

    public ImageTemplate getImageTemplate() {
      return imageTemplate;
    }

    public TextTemplate getTitleTemplate() {
      return titleTemplate;
    }

    public TextTemplate getSuperTitleTemplate() {
      return superTitleTemplate;
    }

    public TextTemplate getSubTitleTemplate() {
      return subTitleTemplate;
    }

    public TextTemplate getSubTitle2Template() {
      return subTitle2Template;
    }

    public DownloadLayoutInfo getDownloadLayoutInfo() {
      return downloadLayoutInfo;
    }
  }

  public static class DownloadLayoutInfo {
    public float                              cloudStartCordinateX;
    public float                              cloudStartCordinateY;
    public boolean                            useLargeDownloadImage;
    public boolean                            useLargeLedImage;
    public ThumbNailCellCompData.Placement    cloudPlacement;


    public DownloadLayoutInfo() {
    }

    public DownloadLayoutInfo(DownloadLayoutInfo downloadLayoutInfo) {
      // Copy the Download Layout..

      this.cloudStartCordinateX = downloadLayoutInfo.cloudStartCordinateX;
      this.cloudStartCordinateY = downloadLayoutInfo.cloudStartCordinateY;
      this.useLargeDownloadImage = downloadLayoutInfo.useLargeDownloadImage;
      this.useLargeLedImage = downloadLayoutInfo.useLargeLedImage;
      this.cloudPlacement = downloadLayoutInfo.cloudPlacement;

    }
  }

  public static class ImageTemplate {
    public float startCordinateX;
    public float startCordinateY;
    public float widthFactor;

    public ImageTemplate() {
    }

    public ImageTemplate(ImageTemplate imageTemplate) {
      this.startCordinateX = imageTemplate.startCordinateX;
      this.startCordinateY = imageTemplate.startCordinateY;
      this.widthFactor = imageTemplate.widthFactor;
    }

  }

  public static class TextTemplate {
    public float startCordinateX;
    public float startCordinateY;
    public float fontFactor;
    public float maxWidthFactor;
    public float maxHeight;
    public boolean visible;
    public ThumbNailCellCompData.TextJustification textJustification;
    public TextTemplate(){
    }

    /**
     * Copies all seven fields; textJustification is copied as a reference.
     */
    public TextTemplate(TextTemplate textTemplate) {
      this.startCordinateX = textTemplate.startCordinateX;
      this.startCordinateY = textTemplate.startCordinateY;
      this.fontFactor = textTemplate.fontFactor;
      this.maxWidthFactor = textTemplate.maxWidthFactor;
      this.maxHeight = textTemplate.maxHeight;
      this.visible = textTemplate.visible;
      this.textJustification = textTemplate.textJustification;
    }
  }
}

/*
 * Turns the per-state layout data of one template into a ThumbnailCellCompStatesInfo and registers
 * it with the shared provider under that template type. For each state entry it starts from a copy
 * of the default state already built in this pass, or from a blank state info, then writes the
 * entry's fields through three private copy helpers. The default state writes every field; other
 * states write only fields whose has-flag is set, so they inherit unset values from the default.
 * This inheritance only works when the default entry comes before the states that rely on it.
 */
package com.obrirex.juicer.filtering.model;

import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;

public class ThumbnailCellCompDataLayoutInfoGenerator {

  /**
   * Builds a new states object on every call, so the provider entry for templateType is replaced,
   * not merged. Example: entries [default, hover] where hover sets only the title's fontFactor
   * give a hover state with the default's positions and that one new font factor; in the order
   * [hover, default] the hover state starts blank.
   */
  public void createAndUpdateThumbnailCellDataLayoutOfType(String templateType,
                                                           ThumbNailCellCompData.ThumbnailCellCompLayoutData pLayoutInfo) {
    ThumbnailCellCompLayoutInfo.ThumbnailCellCompStatesInfo statesInfo =
        new ThumbnailCellCompLayoutInfo.ThumbnailCellCompStatesInfo();

    for (int i = 0 ; i < pLayoutInfo.getCellCompStatesCount(); i++) {
      ThumbNailCellCompData.ThumbnailCellCompStatesData thumbnailCellCompStatesData =
          pLayoutInfo.getCellCompStates(i );

      ThumbNailCellCompData.ThumbNailCellCompStateData thumbnailCellCompStateData =
          thumbnailCellCompStatesData.getThumbnailCellData();

      ThumbnailCellCompLayoutInfo.ThumbnailCellCompStateInfo stateInfo;

      // Looked up in the statesInfo built so far, so it is null until a default entry has been
      // processed earlier in this loop.
      ThumbnailCellCompLayoutInfo.ThumbnailCellCompStateInfo defualtStateInfo =
          statesInfo.getThumbnailCellCompStateInfoOfType(ThumbNailCellCompData.ThumbnailCellCompState.enDefault);

      if(defualtStateInfo == null) {
        stateInfo = new ThumbnailCellCompLayoutInfo.ThumbnailCellCompStateInfo();
      } else {
        // The copy constructor carries over the templates and scaleMode but not the totals, so a
        // state without its own totalCompWidth or totalCompHeight keeps 0 rather than the
        // default's value.
        stateInfo = new ThumbnailCellCompLayoutInfo.ThumbnailCellCompStateInfo(defualtStateInfo);
      }

      stateInfo.templateType = templateType;
      stateInfo.scaleMode = pLayoutInfo.getScaleMode();
      stateInfo.state = thumbnailCellCompStatesData.getState();

      if(thumbnailCellCompStateData.hasTotalCompWidth()) {
        stateInfo.totalCompWidth = thumbnailCellCompStateData.getTotalCompWidth();
      }

      if(thumbnailCellCompStateData.hasTotalCompHeight()) {
        stateInfo.totalCompHeight = thumbnailCellCompStateData.getTotalCompHeight();
      }

      boolean isDefaultState = false;

      // The default state is the base the others inherit from, so its helpers copy every field
      // even when the has-flag is false.
      if(stateInfo.state == ThumbNailCellCompData.ThumbnailCellCompState.enDefault) {
        isDefaultState = true;
      }

      ThumbNailCellCompData.ImageTemplateLayout imageTemplateLayout =
          thumbnailCellCompStateData.getImageTemplate();

      _getImageTemplateDataFrom(imageTemplateLayout,stateInfo.imageTemplate,isDefaultState);

      ThumbNailCellCompData.TextTemplateLayout textTemplateLayout =
          thumbnailCellCompStateData.getTitleTemplate();

      _getTextTemplateDataFrom(textTemplateLayout, stateInfo.titleTemplate, isDefaultState);

      textTemplateLayout = thumbnailCellCompStateData.getSuperTitleTemplate();
      _getTextTemplateDataFrom(textTemplateLayout, stateInfo.superTitleTemplate, isDefaultState);

      textTemplateLayout = thumbnailCellCompStateData.getSubTitleTemplate();
      _getTextTemplateDataFrom(textTemplateLayout, stateInfo.subTitleTemplate, isDefaultState);

      textTemplateLayout = thumbnailCellCompStateData.getSubTitle2Template();
      _getTextTemplateDataFrom(textTemplateLayout, stateInfo.subTitle2Template, isDefaultState);

      ThumbNailCellCompData.DownloadLayoutData downloadLayoutData =
          thumbnailCellCompStateData.getDownloadLayoutData();

      _getDownloadLayoutDataFrom(downloadLayoutData, stateInfo.downloadLayoutInfo, isDefaultState);

      // Stored by state number; a repeated state overwrites the earlier entry, so the last one
      // wins.
      statesInfo.setThumbnailCellCompStateInfo(stateInfo, stateInfo.state);
    }

    // Registration happens once after the loop, so the provider never holds a partly built set for
    // this template.
    ThumbnailCellCompLayoutInfo.ThumbnailCellCompLayoutInfoProvider.getInstance().setThumbnailCellCompStatesData
        (statesInfo, templateType);
  }

  /**
   * Writes into the state info's own ImageTemplate in place; a field keeps its inherited or zero
   * value only when the state is not default and its has-flag is false.
   */
  private void _getImageTemplateDataFrom(final ThumbNailCellCompData.ImageTemplateLayout imageTemplateLayout,
                                         ThumbnailCellCompLayoutInfo.ImageTemplate imageTemplate,
                                         boolean pIsDefaultState) {

    if(pIsDefaultState || imageTemplateLayout.hasStartXFactor()) {
      imageTemplate.startCordinateX = imageTemplateLayout.getStartXFactor();
    }

    if(pIsDefaultState || imageTemplateLayout.hasStartYFactor()) {
      imageTemplate.startCordinateY = imageTemplateLayout.getStartYFactor();
    }

    if(pIsDefaultState || imageTemplateLayout.hasWidthFactor()) {
      imageTemplate.widthFactor = imageTemplateLayout.getWidthFactor();
    }
  }

  /**
   * Same rule as the image helper over the seven text fields; it is called once per title slot,
   * each with its own TextTemplate, so writes to one slot never touch another.
   */
  private void _getTextTemplateDataFrom(final ThumbNailCellCompData.TextTemplateLayout textTemplateLayout,
                                        ThumbnailCellCompLayoutInfo.TextTemplate textTemplate,
                                        boolean pIsDefaultState) {

    if(pIsDefaultState || textTemplateLayout.hasStartXFactor()) {
      textTemplate.startCordinateX = textTemplateLayout.getStartXFactor();
    }

    if(pIsDefaultState || textTemplateLayout.hasStartYFactor()) {
      textTemplate.startCordinateY = textTemplateLayout.getStartYFactor();
    }

    if(pIsDefaultState || textTemplateLayout.hasFontFactor()) {
      textTemplate.fontFactor = textTemplateLayout.getFontFactor();
    }

    if(pIsDefaultState || textTemplateLayout.hasMaxwidthFactor()) {
      textTemplate.maxWidthFactor = textTemplateLayout.getMaxwidthFactor();
    }

    if(pIsDefaultState || textTemplateLayout.hasMaxheight()) {
      textTemplate.maxHeight = textTemplateLayout.getMaxheight();
    }

    if(pIsDefaultState || textTemplateLayout.hasVisible()) {
      textTemplate.visible = textTemplateLayout.getVisible();
    }

    if(pIsDefaultState || textTemplateLayout.hasTextJustification()) {
      textTemplate.textJustification = textTemplateLayout.getTextJustification();
    }
  }

  /**
   * Same rule again for the five download fields.
   */
  private void _getDownloadLayoutDataFrom(final ThumbNailCellCompData.DownloadLayoutData downloadLayoutData,
                                          ThumbnailCellCompLayoutInfo.DownloadLayoutInfo downloadLayoutInfo,
                                          boolean pIsDefaultState) {

    if(pIsDefaultState || downloadLayoutData.hasCloudStartXFactor()) {
      downloadLayoutInfo.cloudStartCordinateX = downloadLayoutData.getCloudStartXFactor();
    }

    if(pIsDefaultState || downloadLayoutData.hasCloudStartYFactor()) {
      downloadLayoutInfo.cloudStartCordinateY = downloadLayoutData.getCloudStartYFactor();
    }

    if(pIsDefaultState || downloadLayoutData.hasDownloadPlacement()) {
      downloadLayoutInfo.cloudPlacement = downloadLayoutData.getDownloadPlacement();
    }

    if(pIsDefaultState || downloadLayoutData.hasUseLargeDownloadImage()) {
      downloadLayoutInfo.useLargeDownloadImage = downloadLayoutData.getUseLargeDownloadImage();
    }

    if(pIsDefaultState || downloadLayoutData.hasUseLargeLedImage()) {
      downloadLayoutInfo.useLargeLedImage = downloadLayoutData.getUseLargeLedImage();
    }
  }
}

/*
 * Sorts a content item into Genius, Premium, Standard or None from its wizard name. Some wizard
 * names are split further by the item's old name, sub-category, subtitle or pixel size.
 * getProductType asks isGeniusContent, then isPremiumContent, then isStandardContent, and returns
 * the first that matches. The fixed name lists are matched with a case-sensitive contains, while
 * the wizards that need a split are matched with equalsIgnoreCase and handed to a private helper
 * that answers only Premium or Standard; no state is kept between calls.
 */
package com.obrirex.juicer.filtering.model;

import com.obrirex.juicer.filtering.tempfiles.Contents.ContentAttributes;
import com.obrirex.juicer.filtering.tempfiles.Contents.DJPT;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeRules {

  /**
   * Premium only when the whole old name equals "_in", "_ot" or "_lp" ignoring case; this is an
   * equality test, not a suffix test, so "Title_in" is Standard while "_IN" is Premium.
   */
  private static DJPT.ProductType getProductTypeForInOutLoop(ContentAttributes contentAttrib)
    {
        DJPT.ProductType productType;
        String oldName = contentAttrib.getOldName();
        if (oldName.equalsIgnoreCase("_in") ||
            oldName.equalsIgnoreCase("_ot") ||
            oldName.equalsIgnoreCase("_lp"))
        {
            productType = DJPT.ProductType.Premium;
        }
        else
        {
            productType = DJPT.ProductType.Standard;
        }

        return  productType;
    }

  /**
   * Compares the old name, not the subtitle, against the five frame titles with a case-sensitive
   * List.contains, so "Frame Square" is Premium but "frame square" or "Frame Square 2" is
   * Standard.
   */
  private static DJPT.ProductType getProductTypeForGDE(ContentAttributes contentAttrib)
    {
        DJPT.ProductType productType;
        String subTitle = contentAttrib.getOldName();
        List<String> subTitles = new ArrayList<String>();
        subTitles.add("Frame Landscape");
        subTitles.add("Frame Portrait");
        subTitles.add("Frame Poster Long");
        subTitles.add("Frame Square");
        subTitles.add("Frame Poster");

        if (subTitles.contains(subTitle))
        {
            productType = DJPT.ProductType.Premium;
        }
        else
        {
            productType = DJPT.ProductType.Standard;
        }

        return productType;
    }

  /**
   * Premium needs the sub-category "Design Elements" (any case) plus either the subtitle "4K
   * standard" or a width or height of at least 4000. For example 4096 x 2160 is Premium, 3840 x
   * 2160 with subtitle "HD" is Standard, and any other sub-category is Standard whatever its size.
   */
  private static DJPT.ProductType getProductTypeForStandardGDE(ContentAttributes contentAttrib)
    {
        DJPT.ProductType productType;
        String subCategory = contentAttrib.getSubCategory();
        String subTitle = contentAttrib.getSubTitle();

        if (subCategory.equalsIgnoreCase("Design Elements"))
        {

            if (subTitle.equalsIgnoreCase("4K standard") ||
              contentAttrib.getWidth() >= 4000 ||
              contentAttrib.getHeight() >= 4000)
            {
                productType = DJPT.ProductType.Premium;
            }
            else
            {
                productType = DJPT.ProductType.Standard;
            }
        }
        else
        {
            productType = DJPT.ProductType.Standard;
        }

        return productType;
    }

  /**
   * The suffix test runs on the lower-cased name, so "Rust_LOW" and "Rust_medium" are Standard,
   * while "Rust_high", a name with no suffix and an empty name are all Premium.
   */
  private static DJPT.ProductType getProductTypeForTextures(ContentAttributes contentAttrib)
    {
        DJPT.ProductType productType;
        String oldName = contentAttrib.getOldName();
        if (oldName.toLowerCase().endsWith("_medium") ||
            oldName.toLowerCase().endsWith("_low"))
        {
            productType = DJPT.ProductType.Standard;
        }
        else
        {
            productType = DJPT.ProductType.Premium;
        }

        return productType;
    }

  /**
   * Same rule as the textures helper: a "_medium" or "_low" ending in any case gives Standard, and
   * everything else gives Premium.
   */
  private static DJPT.ProductType getProductTypeForMotionSilhouettes(ContentAttributes contentAttrib)
    {
        DJPT.ProductType productType;
        String oldName = contentAttrib.getOldName();
        if (oldName.toLowerCase().endsWith("_medium") ||
            oldName.toLowerCase().endsWith("_low"))
        {
            productType = DJPT.ProductType.Standard;
        }
        else
        {
            productType = DJPT.ProductType.Premium;
        }

        return productType;
    }

  /**
   * True for names on the fixed list, and for the split wizards only when their helper gives
   * Standard; any other name gives false. A name that differs from a list entry only in case, such
   * as "footage", misses the case-sensitive contains, reaches the final else and gives false.
   */
  private static boolean isStandardContent(ContentAttributes contentAttrib)
    {
        // Starts true so a split branch only has to clear it; the list branch and every split
        // branch that finds Standard leave it true.
        boolean result = true;
        String wizardName = contentAttrib.getJuicerWizardName();
        List<String> standardContentWizardNames = new ArrayList<String>();
        standardContentWizardNames.add("Graphic Canvases");
        standardContentWizardNames.add("Graphic Silhouettes");
        standardContentWizardNames.add("Standard Graphic Background");
        standardContentWizardNames.add("Animated Backgrounds");
        standardContentWizardNames.add("Animated Element");
        standardContentWizardNames.add("Animated Wipes & Transitions");
        standardContentWizardNames.add("Matte Magic");
        standardContentWizardNames.add("Footage");
        standardContentWizardNames.add("Sound FX");
        standardContentWizardNames.add("Standard Music");
        standardContentWizardNames.add("Photos");

        if (standardContentWizardNames.contains(wizardName))
        {
            result = true;
        }
        else if (wizardName.equalsIgnoreCase("Graphic Design Elements"))
        {
            if (DJPT.ProductType.Standard != getProductTypeForGDE(contentAttrib))
            {
                result = false;
            }
        }
        else if (wizardName.equalsIgnoreCase("Standard Graphic Design Element"))
        {
            if (DJPT.ProductType.Standard != getProductTypeForStandardGDE(contentAttrib))
            {
                result = false;
            }
        }
        else if (wizardName.equalsIgnoreCase("Motion Silhouettes"))
        {
            if (DJPT.ProductType.Standard != getProductTypeForMotionSilhouettes(contentAttrib))
            {
                result = false;
            }
        }
        else if (wizardName.equalsIgnoreCase("Illustrated Textures") ||
          wizardName.equalsIgnoreCase("Photographic Textures"))
        {

            if (DJPT.ProductType.Standard != getProductTypeForTextures(contentAttrib))
            {
              result = false;
            }
        }
        else if (wizardName.equalsIgnoreCase("Animated Lower Third") ||
                wizardName.equalsIgnoreCase("Animated Overlays"))
        {

            if (DJPT.ProductType.Standard != getProductTypeForInOutLoop(contentAttrib))
            {
              result = false;
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

  /**
   * Mirror image of isStandardContent with its own fixed list: split wizards pass only when their
   * helper gives Premium, and unlisted names give false. Because each helper returns exactly
   * Premium or Standard, a split wizard is accepted by exactly one of the two methods.
   */
  private static boolean isPremiumContent(ContentAttributes contentAttrib)
    {
        boolean result = true;
        String wizardName = contentAttrib.getJuicerWizardName();
        List<String> premiumContentWizardNames = new ArrayList<String>();
        premiumContentWizardNames.add("Vector Design Elements");
        premiumContentWizardNames.add("Layered Graphic Background");
        premiumContentWizardNames.add("Layered Graphic Background(PSD)");
        premiumContentWizardNames.add("Layered Graphic Design Element");
        premiumContentWizardNames.add("Multi - Track Music");
        premiumContentWizardNames.add("After Effects Projects");
        premiumContentWizardNames.add("Apple Motion Projects");
        premiumContentWizardNames.add("Premiere Pro Projects");
        premiumContentWizardNames.add("Sony Vegas Pro Projects");
        premiumContentWizardNames.add("Special Effects");
        premiumContentWizardNames.add("Drag & Drop");

        if (premiumContentWizardNames.contains(wizardName))
        {
            result = true;
        }
        else if (wizardName.equalsIgnoreCase("Graphic Design Elements"))
        {
            if (DJPT.ProductType.Premium != getProductTypeForGDE(contentAttrib))
            {
                result = false;
            }
        }
        else if (wizardName.equalsIgnoreCase("Standard Graphic Design Element"))
        {
            if (DJPT.ProductType.Premium != getProductTypeForStandardGDE(contentAttrib))
            {
              result = false;
            }
        }
        else if (wizardName.equalsIgnoreCase("Motion Silhouettes"))
        {
            // returning false for standard Motion Silhouettes..
            if (DJPT.ProductType.Premium != getProductTypeForMotionSilhouettes(contentAttrib))
            {
             result = false;
            }
        }
        else if (wizardName.equalsIgnoreCase("Illustrated Textures") ||
          wizardName.equalsIgnoreCase("Photographic Textures"))
        {
            // returning false for standard Textures...
            if (DJPT.ProductType.Premium != getProductTypeForTextures(contentAttrib))
            {
              result = false;
            }
        }

        else if (wizardName.equalsIgnoreCase("Animated Lower Third") ||
                wizardName.equalsIgnoreCase("Animated Overlays"))
        {
            if (DJPT.ProductType.Premium != getProductTypeForInOutLoop(contentAttrib))
            {
              result = false;
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

  /**
   * True only for an exact, case-sensitive match on one of the three names; a null name gives
   * false here because ArrayList.contains accepts null.
   */
  private static boolean isGeniusContent(ContentAttributes contentAttrib)
    {

        boolean result;

        String wizardName = contentAttrib.getJuicerWizardName();
        List<String> geniusContentWizardNames = new ArrayList<String>();
        geniusContentWizardNames.add("DJ Fonts");
        geniusContentWizardNames.add("Looks");
        geniusContentWizardNames.add("Drop Zone Projects");
        if (geniusContentWizardNames.contains(wizardName))
        {
            result = true;
        }
        else
        {
            result = false;
        }

        return result;
    }

  /**
   * The order sets precedence. The three fixed lists share no names, and the split wizards are
   * checked in both the premium and standard methods, so testing Premium first means a split item
   * reaching isStandardContent is one whose helper gave Standard. Names no tier accepts return
   * None. A null wizard name passes the Genius check, then throws NullPointerException at the
   * first equalsIgnoreCase inside isPremiumContent.
   */
  public static DJPT.ProductType getProductType(ContentAttributes contentAttrib)
    {
        if (isGeniusContent(contentAttrib))
        {
            return DJPT.ProductType.Genius;
        }
        else if (isPremiumContent(contentAttrib))
        {
            return DJPT.ProductType.Premium;
        }
        else if (isStandardContent(contentAttrib))
        {
            return DJPT.ProductType.Standard;
        }
        else
        {
            return DJPT.ProductType.None;
        }
    }
}

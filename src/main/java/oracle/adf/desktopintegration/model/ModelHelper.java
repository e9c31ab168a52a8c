/*
 * Works out which child view definition a master row's child accessor should use when the linked
 * child view has discriminator columns, and fetches the current row of a reserved view object kept
 * for each view definition. getAdfdiTempChildRow calls getChildViewDef, which validates the
 * accessor through getChildAccessorAttributeDef. getChildViewDef then reads discriminator values
 * from the master row and asks the child view object for a matching subtype definition. That
 * definition's full name is prefixed and flattened to find the reserved view object in the master
 * row's application module. The only shared state is the static logger.
 */
package oracle.adf.desktopintegration.model;

import java.text.MessageFormat;

import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public final class ModelHelper
{
  private static final ADFLogger sLogger = ADFLogger.createADFLogger(ModelHelper.class);

  private static final String ZERO_ROW_VIEW_PREFIX = "_adfdi_zero_row_view_";

  /**
   * The view definition name is prefixed and flattened by JboNameUtil, so each definition maps to
   * exactly one reserved view object name; getAdfdiTempRowForView looks objects up by this exact
   * form.
   */
  private static final String getZeroRowViewName(String viewDefName)
  {
    return JboNameUtil.flattenName(ZERO_ROW_VIEW_PREFIX + viewDefName);
  }

  /**
   * Returns null when no child definition can be resolved; otherwise delegates with the resolved,
   * possibly subtype, definition's full name and the master row's application module.
   */
  public static final ViewRowImpl getAdfdiTempChildRow(
      ViewRowImpl masterRow,
      String childAccessor)
  {
    // get the view def for the child row using the view link discriminators
    // initialized in the master row
    ViewDefImpl childViewDef = getChildViewDef(masterRow, childAccessor);
    if (childViewDef == null)
    {
      return null;
    }

    return getAdfdiTempRowForView((ApplicationModuleImpl)masterRow.getApplicationModule(),
        childViewDef.getFullName());
  }

  public static final ViewRowImpl getAdfdiTempRowForView(ApplicationModuleImpl am, String viewDefName)
  {
    String reservedViewName = getZeroRowViewName(viewDefName);
    // A missing reserved view object is logged at fine level and yields null rather than an
    // exception.
    ViewObjectImpl zeroRowVO = (ViewObjectImpl)am.findViewObject(reservedViewName);
    if (zeroRowVO == null)
    {
      sLogger.fine("ADFdi reserved view object not found for " + viewDefName);
      return null;
    }
    // The reserved view's current row is returned as is; no query is executed and no row is
    // created here.
    return (ViewRowImpl)zeroRowVO.getCurrentRow();
  }

  /**
   * Returns null only when the accessor attribute is missing or unsupported, or when it has no
   * view link; every later failure falls back to the accessor's declared getOtherViewDef.
   */
  public static final ViewDefImpl getChildViewDef(ViewRowImpl masterRow, String childAccessor)
  {
    ViewAttributeDefImpl attrDef = getChildAccessorAttributeDef(masterRow, childAccessor);
    if (null == attrDef)
    {
      return null;
    }

    // get the view link from the accessor attribute
    ViewLinkDefImpl viewLinkDef = attrDef.findViewLinkDefImpl();
    if (viewLinkDef == null)
    {
      sLogger.fine("no view link found for " + childAccessor);
      return null;
    }

    // get the destination attributes from the view link
    AttributeDefImpl[] destAttrDefs = viewLinkDef.getOtherAttributeDefImpls();
    if (destAttrDefs == null)
    {
      // this should never happen, but just in case fall back on declared view
      // def for child
      sLogger.finer("no destination attributes found for " + childAccessor);
      return attrDef.getOtherViewDef();
    }

    // get the count of destination attributes - this should be equal to the
    // count of source attributes
    int cAttrDefs = destAttrDefs.length;

    // get the source attributes from the view link
    AttributeDefImpl[] srcAttrs = viewLinkDef.getAttributeDefImpls();
    if ((srcAttrs == null) || (srcAttrs.length != cAttrDefs))
    {
      // this should never happen, but just in case fall back on declared view
      // def for child
      sLogger.finer("count of view link src and dest attribute are not equal for " +
          childAccessor);
      return attrDef.getOtherViewDef();
    }

    // get the master view object
    ViewObjectImpl masterVO = (ViewObjectImpl)masterRow.getViewObject();
    if (masterVO == null)
    {
      // this should never happen, but just in case fall back on declared view
      // def for child
      sLogger.finer("unable to get view object from master row");
      return attrDef.getOtherViewDef();
    }

    // get the child view object from the associated accessor on the view link
    ViewObjectImpl childVO = (ViewObjectImpl)attrDef.getAccessorVO(masterVO);
    if (childVO == null)
    {
      // this should never happen, but just in case fall back on declared view
      // def for child
      sLogger.finer("unable to get child view object from master view object");
      return attrDef.getOtherViewDef();
    }

    // iterate over the attributes on the child view object
    AttributeDef[] childAttrs = childVO.getAttributeDefs();
    int cChildAttrs = childAttrs.length;
    AttributeListImpl attrs = new AttributeListImpl();
    for (int iChildAttr = 0; iChildAttr < cChildAttrs; iChildAttr++)
    {
      // lets see it this is an attribute used as a discriminator.
      AttributeDef destAttr = childAttrs[iChildAttr];

      // if the dest attribute is a discriminator attribute
      // we will extract the value from the respective source
      // attribute defined in the view link
      if (destAttr.isDiscrColumn())
      {
        // find the source attribute associated with the discriminator
        AttributeDefImpl srcAttr = null;
        for (int iDestAttr = 0; iDestAttr < cAttrDefs; iDestAttr++)
        {
          // Identity comparison matches only the very attribute definition object held by the view
          // link.
          if (destAttrDefs[iDestAttr] == destAttr)
          {
            srcAttr = srcAttrs[iDestAttr];
            break;
          }
        }
        // use the attribute names from the source and destination attributes.
        String attrName = (srcAttr != null) ? srcAttr.getName() : destAttr.getName();

        // without a source attribute, check that the destination attribute
        // name exists on the master row
        if (srcAttr == null)
        {
          // An index of -1 means the master row lacks the attribute, so no subtype can be chosen
          // and the declared definition is used.
          int iAttr = masterRow.getAttributeIndexOf(attrName);
          if (iAttr == -1)
          {
            sLogger.finest("attribute " + destAttr + " not found on master row");
            // discriminating attributes not available on master row, cannot
            // find child type
            // punt back on declarative child view def
            return attrDef.getOtherViewDef();
          }
        }

        // get the value of the discriminator from the master row
        Object attrVal = masterRow.getAttribute(attrName);
        // The check skips building the formatted message when finest logging is off.
        if (sLogger.isFinest())
        {
          String fmt = "discriminator value for {0} = {1}";
          String val = attrVal == null ? "null" : attrVal.toString();
          String errMsg = MessageFormat.format(fmt, new Object[]
                                               { attrName, val });
          sLogger.finest(errMsg);
        }

        // add the discriminator value to the list
        attrs.setAttribute(destAttr.getName(), attrVal);
      }
    }

    // if there are no discriminators in the view link we need no special
    // handling
    if (attrs.getAttributeCount() == 0)
    {
      sLogger.finest("no discriminator attributes found in view link for " + childAccessor);
      // no discriminators found, fall back on declared view def
      return attrDef.getOtherViewDef();
    }

    // get the matching child view def from the child view object
    // if no mapping is found it will return null.
    ViewDefImpl subtypeDef = childVO.findViewDefFromDiscrVals(null, attrs);
    if (subtypeDef != null)
    {
      return subtypeDef;
    }
    else
    {
      // couldn't find the child view def, fall back on declarative view def
      sLogger.fine("polymorphic child view def not found for " + childAccessor);
      return attrDef.getOtherViewDef();
    }
  }

  /**
   * Always returns an array, never null: it is empty when the accessor is missing or unsupported,
   * when there is no view link, or when the link has no source attributes. Names keep the link's
   * source attribute order.
   */
  public static final String[] getChildViewLinkSourceAttributes(
      ViewRowImpl masterRow,
      String childAccessor)
  {
    ViewAttributeDefImpl attrDef = getChildAccessorAttributeDef(masterRow, childAccessor);
    if (null == attrDef)
    {
      return new String[0];
    }

    // get the view link from the accessor attribute
    ViewLinkDefImpl viewLinkDef = attrDef.findViewLinkDefImpl();
    if (viewLinkDef == null)
    {
      sLogger.fine("no view link found for " + childAccessor);
      return new String[0];
    }

    // get the source attributes from the view link
    AttributeDefImpl[] srcAttrs = viewLinkDef.getAttributeDefImpls();
    int cAttrs = srcAttrs == null ? 0 : srcAttrs.length;
    String[] srcAttrNames = new String[cAttrs];
    for (int iAttr = 0; iAttr < cAttrs; iAttr++)
    {
      AttributeDefImpl srcAttr = srcAttrs[iAttr];
      srcAttrNames[iAttr] = srcAttr.getName();
    }

    return srcAttrNames;
  }

  /**
   * The result of findAttributeDef is cast to ViewAttributeDefImpl before the null check. Null is
   * returned if the attribute is absent or its kind is neither 5 nor 6.
   */
  private static final ViewAttributeDefImpl getChildAccessorAttributeDef(
      ViewRowImpl masterRow,
      String childAccessor)
  {
    ViewAttributeDefImpl attrDef = (ViewAttributeDefImpl)masterRow.findAttributeDef(childAccessor);
    if (null == attrDef)
    {
      sLogger.fine("child accessor attribute not found " + childAccessor);
      return null;
    }
    else
    {
      int kind = attrDef.getAttributeKind();
      // only the two supported accessor attribute kinds can lead to a
      // discriminated child row
      if ((kind != 5) &&
          (kind != 6))
      {
        sLogger.fine("unsupported child accessor attribute type " + Integer.toString(kind));
        return null;
      }
    }

    return attrDef;
  }
}

// Stand-in for the framework's view link definition.
package oracle.jbo.server;

public class ViewLinkDefImpl
{
  private final AttributeDefImpl[] srcAttrs;
  private final AttributeDefImpl[] destAttrs;

  /** destAttrs are the child definition's own attribute objects. */
  public ViewLinkDefImpl(AttributeDefImpl[] srcAttrs, AttributeDefImpl[] destAttrs)
  {
    this.srcAttrs = srcAttrs;
    this.destAttrs = destAttrs;
  }

  public AttributeDefImpl[] getAttributeDefImpls()
  {
    return srcAttrs;
  }

  public AttributeDefImpl[] getOtherAttributeDefImpls()
  {
    return destAttrs;
  }
}

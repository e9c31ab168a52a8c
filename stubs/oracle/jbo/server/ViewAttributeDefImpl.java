// Stand-in for the framework's view attribute definition; kinds 5 and 6 are accessors.
package oracle.jbo.server;

public class ViewAttributeDefImpl extends AttributeDefImpl
{
  private final int kind;
  private final ViewLinkDefImpl viewLink;
  private final ViewDefImpl otherViewDef;

  public ViewAttributeDefImpl(String name, int kind, ViewLinkDefImpl viewLink, ViewDefImpl otherViewDef)
  {
    super(name, false);
    this.kind = kind;
    this.viewLink = viewLink;
    this.otherViewDef = otherViewDef;
  }

  public int getAttributeKind()
  {
    return kind;
  }

  public ViewLinkDefImpl findViewLinkDefImpl()
  {
    return viewLink;
  }

  public ViewDefImpl getOtherViewDef()
  {
    return otherViewDef;
  }

  /** The accessor's child view object for the master, made once in the master's module. */
  public ViewObjectImpl getAccessorVO(ViewObjectImpl master)
  {
    String name = master.name + "_" + getName();
    ViewObjectImpl vo = master.am.findViewObject(name);
    return vo != null ? vo : master.am.createViewObject(name, otherViewDef);
  }
}

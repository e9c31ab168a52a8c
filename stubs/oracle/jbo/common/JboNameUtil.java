// Stand-in for the framework's name helper.
package oracle.jbo.common;

public final class JboNameUtil
{
  /** A dotted full name made usable as one view object instance name. */
  public static String flattenName(String name)
  {
    return name.replace('.', '_');
  }
}

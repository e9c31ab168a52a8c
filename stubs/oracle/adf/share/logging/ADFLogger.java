// Stand-in for the framework's logger: hands on to java.util.logging under the class's name.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ADFLogger
{
  private final Logger logger;

  private ADFLogger(Logger logger)
  {
    this.logger = logger;
  }

  public static ADFLogger createADFLogger(Class<?> c)
  {
    return new ADFLogger(Logger.getLogger(c.getName()));
  }

  public void fine(String msg)
  {
    logger.fine(msg);
  }

  public void finer(String msg)
  {
    logger.finer(msg);
  }

  public void finest(String msg)
  {
    logger.finest(msg);
  }

  public boolean isFinest()
  {
    return logger.isLoggable(Level.FINEST);
  }
}

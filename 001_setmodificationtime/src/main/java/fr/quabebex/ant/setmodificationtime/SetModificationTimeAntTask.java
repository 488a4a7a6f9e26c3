package fr.quabebex.ant.setmodificationtime;

import java.io.File;
import java.util.Date;

/**
 * Ant 'setmodificationtime' task: enable to change the modification date/time of a file by setting it to the one of another file.
 */
public class SetModificationTimeAntTask {

  private File _file;

  private File _fromFile;

  public void execute() {
    if (_file == null) {
      throw new IllegalArgumentException("Use \"file\" argument to specify the file you want to set the modification time");
    }
    if (_fromFile == null) {
      throw new IllegalArgumentException("Use \"fromFile\" argument to specify the file containing the original modification time");
    }
    // A missing fromFile reads as 0, which sets file to the epoch.
    _file.setLastModified(_fromFile.lastModified());
    // Reads the time back from file instead of reusing the source value, so the message shows what
    // the file system actually stored.
    System.out.println("Modification date for file " + _file.getName() + " : " + new Date(_file.lastModified()));
  }

  public void setFile(File file) {
    this._file = file;
  }

  public void setFromFile(File fromFile) {
    this._fromFile = fromFile;
  }

}

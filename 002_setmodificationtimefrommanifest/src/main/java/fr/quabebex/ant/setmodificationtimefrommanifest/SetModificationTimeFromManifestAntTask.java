/*
 * Copies a timestamp onto one file, taken from the manifest entry inside a zip archive. Both
 * setters must supply their files before execute runs; execute scans the archive's entries for the
 * manifest, stamps the target with that entry's time, and otherwise falls back to the archive
 * file's own modification time.
 */
package fr.quabebex.ant.setmodificationtimefrommanifest;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SetModificationTimeFromManifestAntTask {

  private File _file;

  private File _fromFile;

  public void execute() throws IOException {
    if (_file == null) {
      throw new IllegalArgumentException("Use \"file\" argument to specify the file you want to set the modification time");
    }
    if (_fromFile == null) {
      throw new IllegalArgumentException("Use \"fromFile\" argument to specify the file containing the original modification time");
    }
    // An unreadable or non-zip source makes this constructor throw IOException, which propagates
    // out of execute.
    final ZipFile zipFile = new ZipFile(_fromFile);
    try {
      for (final ZipEntry zipEntry : Collections.list(zipFile.entries())) {
        final String name = zipEntry.getName();
        // The name match ignores case and also accepts a backslash separator; an entry whose time
        // is -1 (unknown) is skipped, so the scan keeps looking.
        if ((name.equalsIgnoreCase("META-INF/MANIFEST.MF") || // sous Windows
            name.equalsIgnoreCase("META-INF\\MANIFEST.MF")) && zipEntry.getTime() != -1) {
          // found META-INF/MANIFEST.MF and its date is known, we have our date
          _file.setLastModified(zipEntry.getTime());
          System.out.println("Modification date for file " + _file.getName() + " : " + new Date(zipEntry.getTime()));
          return;
        }
      }
    } finally {
      // Also runs on the early return above, so the archive is closed on every exit path.
      zipFile.close();
    }

    // no usable manifest entry: fall back to the modification time of the source file
    _file.setLastModified(_fromFile.lastModified());
    System.out.println("META-INF/MANIFEST.MF file not found in " + _fromFile.getName() + ", Modification date for file " + _file.getName()
        + " : " + new Date(_file.lastModified()));
  }

  public void setFile(final File file) {
    _file = file;
  }

  public void setFromFile(final File fromFile) {
    _fromFile = fromFile;
  }
}

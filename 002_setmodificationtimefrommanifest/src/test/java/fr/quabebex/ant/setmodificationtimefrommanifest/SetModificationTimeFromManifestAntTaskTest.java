/*
 * Checks that the task takes its time from a manifest entry inside a zip archive, and falls back
 * to the archive file's own time when no such entry exists. Each case builds a fresh one-entry
 * archive through run and reads back the target's time. A run without a target file must be
 * refused.
 */
package fr.quabebex.ant.setmodificationtimefrommanifest;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SetModificationTimeFromManifestAntTaskTest {

  /**
   * The two times differ, so each assertion shows which source the task used.
   */
  private static final long ENTRY_TIME = 1500000000000L;

  private static final long ARCHIVE_TIME = 1000000000000L;

  @Rule
  public TemporaryFolder _folder = new TemporaryFolder();

  /** Writes an archive holding one entry of ENTRY_TIME, runs the task from it and returns the time given to file. */
  private long run(final String entryName) throws IOException {
    final File fromFile = _folder.newFile();
    final ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(fromFile));
    final ZipEntry entry = new ZipEntry(entryName);
    entry.setTime(ENTRY_TIME);
    zip.putNextEntry(entry);
    // The entry stays empty because only its stored time matters. The archive time is set after
    // close, so the writes that close makes cannot replace it.
    zip.close();
    fromFile.setLastModified(ARCHIVE_TIME);
    final File file = _folder.newFile();
    final SetModificationTimeFromManifestAntTask task = new SetModificationTimeFromManifestAntTask();
    task.setFile(file);
    task.setFromFile(fromFile);
    task.execute();
    return file.lastModified();
  }

  @Test
  public void takesTheManifestEntryTime() throws Exception {
    assertEquals(ENTRY_TIME, run("META-INF/MANIFEST.MF"));
    // The same path with backslashes and in lower case must still count as the manifest.
    assertEquals(ENTRY_TIME, run("meta-inf\\manifest.mf"));
  }

  @Test
  public void fallsBackToTheArchiveTime() throws Exception {
    assertEquals(ARCHIVE_TIME, run("other.txt"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAMissingArgument() throws Exception {
    final SetModificationTimeFromManifestAntTask task = new SetModificationTimeFromManifestAntTask();
    // Only the source is given here, so the missing target should make execute throw.
    task.setFromFile(_folder.newFile());
    task.execute();
  }
}

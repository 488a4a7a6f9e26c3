/*
 * Checks that the task copies one file's modification time onto another, and that it refuses to
 * run when no source file has been set.
 */
package fr.quabebex.ant.setmodificationtime;

import static org.junit.Assert.assertEquals;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SetModificationTimeAntTaskTest {

  @Rule
  public TemporaryFolder _folder = new TemporaryFolder();

  @Test
  public void copiesTheModificationTime() throws Exception {
    File fromFile = _folder.newFile();
    // A fixed, known time on the source lets the assertion compare the copied value exactly.
    fromFile.setLastModified(1000000000000L);
    File file = _folder.newFile();
    SetModificationTimeAntTask task = new SetModificationTimeAntTask();
    task.setFile(file);
    task.setFromFile(fromFile);
    task.execute();
    assertEquals(1000000000000L, file.lastModified());
  }

  @Test(expected = IllegalArgumentException.class)
  public void refusesAMissingArgument() throws Exception {
    SetModificationTimeAntTask task = new SetModificationTimeAntTask();
    // Only the target is given, so the missing source file should make execute throw.
    task.setFile(_folder.newFile());
    task.execute();
  }
}

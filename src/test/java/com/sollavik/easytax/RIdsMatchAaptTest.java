/*
 * Reads the R.txt that aapt writes under the build directory (the build.dir property, else target)
 * and checks, through reflection, that each plain int id in it equals the static field of the same
 * name in the matching nested class of the committed R.
 */
package com.sollavik.easytax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** Every id that aapt gives the resources in res/ is the one the committed R.java holds. */
public class RIdsMatchAaptTest {

	@Test
	public void aaptIdsAreTheCommittedOnes() throws Exception {
		Path rTxt = Paths.get(System.getProperty("build.dir", "target"), "android", "R.txt");
		List<String> lines = Files.readAllLines(rTxt);
		// An empty or blank R.txt would otherwise pass with nothing checked.
		assertTrue(lines.size() > 0);
		for (String line : lines) {
			String[] parts = line.split(" ", 4);
			// Each line splits into kind, type, name and value; int[] lines and every styleable
			// line are skipped, so only plain ids are compared.
			if (parts[0].equals("int[]") || parts[1].equals("styleable")) {
				continue;
			}
			Class<?> cls = Class.forName("com.sollavik.easytax.R$" + parts[1]);
			int committed = cls.getField(parts[2]).getInt(null);
			// Integer.decode reads the hexadecimal value; the whole line is the failure message,
			// naming the resource that differs.
			assertEquals(line, Integer.decode(parts[3]).intValue(), committed);
		}
	}
}

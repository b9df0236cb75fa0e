/*
 * Prints the title and the title of each ShowLinkedModel row in R.id.listView after start(); it
 * asserts nothing.
 */
package net.dravator.main;

import android.widget.ListView;

import net.dravator.d1008.R;
import net.dravator.temp.bean.ShowLinkedModel;

import org.junit.Test;

/** The README's start: launches the app against stubs/server and prints what the screen shows. Not part of the test run. */
public class StartExample extends AppTest {

	@Test
	public void run() {
		start();
		System.out.println("title: " + title());
		ListView rows = activity.findViewById(R.id.listView);
		// ListView.getAdapter() wraps any header or footer rows, and its count includes them; the
		// instanceof check skips them.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (rows.getItemAtPosition(i) instanceof ShowLinkedModel) {
				System.out.println("row: " + ((ShowLinkedModel) rows.getItemAtPosition(i)).getTitle());
			}
		}
	}
}

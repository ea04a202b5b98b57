/*
 * A Robolectric test that builds QranActivity from an intent carrying a category, colour and
 * title, and checks that the toolbar uses that colour and title and that the server's surah list
 * fills the rows with numbers, names, verse counts and a second-script name.
 */
package com.lorlatia.halallookapp.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.lorlatia.halallookapp.AppDriver;
import com.lorlatia.halallookapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QranActivityTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void listsTheSurahsUnderAToolbarInTheGivenColourAndTitle() {
        // HomeActivity's "Quran" case starts it so; no tile carries that label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QranActivity.class);
        // The three extras are what the screen reads, and the colour string becomes the toolbar's
        // ColorDrawable background.
        intent.putExtra("category", "Qran");
        intent.putExtra("color", "#E86B6B");
        intent.putExtra("title", "Quran");
        QranActivity quran = Robolectric.buildActivity(QranActivity.class, intent).setup().get();
        // Waits until the list has laid out at least one child, so the server's data has arrived.
        AppDriver.idleUntil(() -> quran.listView.getChildCount() > 0);

        assertEquals(Color.parseColor("#E86B6B"), ((ColorDrawable) quran.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals("Quran", ((TextView) quran.findViewById(R.id.main_toolbar_title)).getText().toString());
        // The server returns five surahs.
        assertEquals(5, quran.listView.getAdapter().getCount());
        View second = quran.listView.getAdapter().getView(1, null, quran.listView);
        assertEquals("2", ((TextView) second.findViewById(R.id.countLine)).getText().toString());
        // The name and the verse count share one TextView, separated by a line break.
        assertEquals("The Cow\n286 verses", ((TextView) second.findViewById(R.id.textname)).getText().toString());
        // Compared against an exact escaped string, so every character must match.
        assertEquals("\u0633\u064f\u0648\u0631\u064e\u0629\u064f\u0020\u0627\u0644\u0628\u064e\u0642\u064e\u0631\u064e\u0629\u0650", ((TextView) second.findViewById(R.id.aerobic)).getText().toString());
    }
}

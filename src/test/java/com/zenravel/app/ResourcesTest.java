/*
 * Runs under Robolectric against the app's resources. One test checks the application label, icon
 * and theme; the other reflects over each nested type class of two generated R classes, checks
 * every id resolves back to its type and entry name, reads the first word of each raw resource
 * except keep, and pins the field total.
 */
package com.zenravel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.res.Resources;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void appStartsWithItsLabelIconAndTheme() {
    var info = app.getApplicationInfo();
    assertEquals("App", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    Resources res = app.getResources();
    int count = 0;
    for (Class<?> r : new Class<?>[] {R.class, com.stripe.android.paymentmethodmessaging.R.class}) {
      for (Class<?> type : r.getDeclaredClasses()) {
        String typeName = type.getSimpleName();
        for (Field field : type.getFields()) {
          int id = field.getInt(null);
          // Style fields use underscores where resource names have dots, so a field AppTheme_Dark
          // is compared as style/AppTheme.Dark.
          String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
          assertEquals(typeName + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
          if (typeName.equals("raw") && !name.equals("keep")) {
            try (DataInputStream font = new DataInputStream(res.openRawResource(id))) {
              assertEquals(name, 0x00010000, font.readInt()); // a TrueType font's first word
            }
          }
          count++;
        }
      }
    }
    // Fields from both R classes are counted, so adding or removing a resource changes this total.
    assertEquals(61, count);
    // This id is expected to have no resource behind it.
    assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(0x7f130000));
  }
}

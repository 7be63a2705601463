/*
 * Checks under Robolectric that every generated anim, animator and bool resource id can be loaded.
 * Each test walks its R class's public static fields by reflection, reads each id, and loads it;
 * `load` picks the loader from the XML's tags. A few named resources are also checked for their
 * expected type or value.
 */
package com.xh.wuyouoptimize;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RTest {

  private final Context context = RuntimeEnvironment.getApplication();

  /** Loads an anim or animator id through the call its XML asks for, as app code would. */
  private Object load(int id) throws Exception {
    XmlResourceParser xml = context.getResources().getAnimation(id);
    List<String> tags = new ArrayList<>();
    // Collects every start tag name in document order, so index 0 is the root element.
    for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
      if (event == XmlPullParser.START_TAG) {
        tags.add(xml.getName());
      }
    }
    // Must run before the animator check: a state-list selector's children are also animator tags
    // and would otherwise be sent to `loadAnimator`.
    if (tags.contains("selector")) {
      return AnimatorInflater.loadStateListAnimator(context, id);
    }
    // Root names such as linearInterpolator match here; a document with no start tags would throw
    // at `get(0)`.
    if (tags.get(0).endsWith("Interpolator")) {
      return AnimationUtils.loadInterpolator(context, id);
    }
    if (tags.contains("objectAnimator") || tags.contains("animator")) {
      return AnimatorInflater.loadAnimator(context, id);
    }
    return AnimationUtils.loadAnimation(context, id);
  }

  @Test
  public void everyAnimLoads() throws Exception {
    // The fields are static, so `getInt(null)` reads each id without an instance.
    for (Field field : R.anim.class.getFields()) {
      assertNotNull(field.getName(), load(field.getInt(null)));
    }
    assertTrue(AnimationUtils.loadAnimation(context, R.anim.slide_up) instanceof TranslateAnimation);
  }

  @Test
  public void everyAnimatorLoads() throws Exception {
    for (Field field : R.animator.class.getFields()) {
      assertNotNull(field.getName(), load(field.getInt(null)));
    }
  }

  @Test
  public void everyBoolReads() throws Exception {
    for (Field field : R.bool.class.getFields()) {
      // Nothing is asserted here; an id that does not resolve to a boolean throws and fails the
      // test.
      context.getResources().getBoolean(field.getInt(null));
    }
    assertTrue(context.getResources().getBoolean(R.bool.enable_system_job_service_default));
  }
}

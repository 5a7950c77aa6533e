/*
 * Checks every data-binding layout the app's DataBinderMapperImpl knows. For each one it inflates
 * the binding and asserts that each public view field is the very view found under the id built
 * from the field's name. It also fixes the number of binding layouts at 27, so adding or removing
 * one means changing that number.
 */
package com.evrevik.ttidiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BindingLayoutsTest extends AppTest {

    @Test
    public void everyBindingLayoutBindsEachFieldToTheViewOfItsId() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        int layouts = 0;
        for (Field layout : R.layout.class.getFields()) {
            // The mapper looks up layouts by the tag "layout/<name>_0" and returns 0 for any other
            // layout, which is then skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") == 0) {
                continue;
            }
            layouts++;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null),
                    new FrameLayout(RuntimeEnvironment.getApplication()), false);
            assertNotNull(layout.getName(), binding);
            View root = binding.getRoot();
            // The public view fields are declared on the generated abstract binding class, the
            // superclass of the Impl class that inflate returns.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (!Modifier.isPublic(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Turns camelCase back into the id: rlStage becomes rl_stage.
                String id = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
                View expected = root.findViewById(R.id.class.getField(id).getInt(null));
                Object value = field.get(binding);
                // An included layout shows up as a nested binding, so it is compared by its root
                // view.
                View actual = value instanceof ViewDataBinding ? ((ViewDataBinding) value).getRoot() : (View) value;
                assertNotNull(layout.getName() + "." + id, expected);
                assertSame(layout.getName() + "." + id, expected, actual);
            }
        }
        assertEquals(27, layouts);
    }
}

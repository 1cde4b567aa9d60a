/*
 * Checks, by reflection, that each binding class whose name derives from an R.layout field can
 * inflate under AppTheme and leaves none of its View fields null. Layouts without a matching class
 * are dropped, and a floor on the count keeps the test from passing on an empty set.
 */
package com.prividor.touristrunning

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Every binding class inflates its layout under the app's theme and finds every view it binds. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // Theme attributes that layouts reference resolve only under the app theme.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // a layout x_y_z has its binding class XYZBinding
        val names = R.layout::class.java.fields.map { f ->
            f.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        }.filter { runCatching { Class.forName("com.prividor.touristrunning.databinding.$it") }.isSuccess }
        // Requires at least 148 classes.
        check(names.size >= 148) { "only ${names.size} binding classes found" }
        for (name in names) {
            val type = Class.forName("com.prividor.touristrunning.databinding.$name")
            val binding = try {
                // Reflection wraps any exception from inflate, so it is unwrapped into an
                // AssertionError naming the binding and the real cause.
                type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw AssertionError("$name does not inflate: ${e.targetException}", e.targetException)
            }
            for (field in type.fields) {
                // Only non-static View-typed fields are checked.
                if (View::class.java.isAssignableFrom(field.type) && !Modifier.isStatic(field.modifiers)) {
                    assertNotNull("$name.${field.name}", field.get(binding))
                }
            }
        }
    }
}

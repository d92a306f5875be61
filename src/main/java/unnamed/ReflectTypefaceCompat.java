/*
 * Builds a Typeface from a single font family by calling Typeface's non-public
 * createFromFamiliesWithDefault through reflection. The lookup override names the method's
 * parameters as a family array, a String and two ints. createFromFamiliesWithDefault invokes the
 * Method stored in mCreateFromFamiliesWithDefault with a one-element array holding the given
 * family.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectTypefaceCompat extends TypefaceCompatApi26Impl
{

    @Override
    public Typeface createFromFamiliesWithDefault(Object fontWrapper)
    {
        try
        {
            Object fontArray = Array.newInstance(mFontFamily, 1);
            Array.set(fontArray, 0, fontWrapper);

            // The method is static, so the receiver is null. "sans-serif" names the fallback
            // family, and the two -1 values ask Typeface to resolve weight and italic from the
            // font table.
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, fontArray, "sans-serif", -1, -1);
        }
        catch (IllegalAccessException | InvocationTargetException e)
        {
            // Reflection failures are rethrown unchecked, so callers see a RuntimeException
            // instead of a null Typeface.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> fontCls) throws NoSuchMethodException
    {
        Object fontArray = Array.newInstance(fontCls, 1);
        // The one-element array exists only to obtain the array class of fontCls for the parameter
        // list.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", fontArray.getClass(), String.class, int.class, int.class);
        // Needed because the method is not public.
        method.setAccessible(true);

        return method;
    }
}

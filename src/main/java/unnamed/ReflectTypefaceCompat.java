package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectTypefaceCompat extends ReflectTypefaceCompatBase
{

    @Override
    public Typeface createTypeface(Object fontWrapper)
    {
        try
        {
            // The target method takes an array of the font family class, so fontWrapper is wrapped
            // in a one-element array.
            Object fontArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(fontArray, 0, fontWrapper);

            // The method is static, so the receiver is null.
            return (Typeface) createFromFamiliesMethod.invoke(null, fontArray, "sans-serif", -1, -1);
        }
        catch (IllegalAccessException | InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method findCreateMethod(Class<?> fontCls) throws NoSuchMethodException
    {
        // The parameter type is the array class of fontCls. If no such method exists,
        // NoSuchMethodException reaches the caller.
        Object fontArray = Array.newInstance(fontCls, 1);
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", fontArray.getClass(), String.class, int.class, int.class);
        // Lets invoke succeed even if the method is not public.
        method.setAccessible(true);

        return method;
    }
}

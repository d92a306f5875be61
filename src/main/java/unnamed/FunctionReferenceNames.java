/*
 * Small helpers for Kotlin reflection references: they build package and class references and name
 * function objects after their first generic interface.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.PackageReference;

public class FunctionReferenceNames
{
	public KDeclarationContainer createInstance(Class owner, String name_) {
		return new PackageReference(owner, name_);
	}

	public KClass createInstance(Class clazz) {
		return new ClassReference(clazz);
	}

	public String getName(Lambda callable)
	{
		return this.getName((FunctionBase)callable);
	}

	public String getName(FunctionBase function)
	{
		// Example: the string "kotlin.jvm.functions.Function1<...>" loses its 21-character prefix
		// and becomes "Function1<...>". A class with no interfaces throws
		// ArrayIndexOutOfBoundsException here.
		String name = function.getClass().getGenericInterfaces()[0].toString();
		if (name.startsWith("kotlin.jvm.functions."))
			return name.substring(21);
		return name;
	}

	public AwaitableResult asFunction(MutablePropertyReference0 lamb)
	{
		return lamb;
	}

	public Mapping asHandler(ReflectedFieldProperty property)
	{
		return property;
	}
}

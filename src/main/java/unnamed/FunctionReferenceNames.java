package unnamed;

public class FunctionReferenceNames
{
	/**
	 * Builds a ClassReference for the owner class and the given name.
	 */
	public KCallable2 createInstance(Class owner, String name_) {
		return new ClassReference(owner, name_);
	}

	public ClassDescriptor createInstance(Class clazz) {
		return new ClassTypeReference(clazz);
	}

	public String getName(KCallable callable)
	{
		return this.getName((FunctionBase)callable);
	}

	public String getName(FunctionBase function)
	{
		// Uses the first generic interface of the function's class; a class with none throws
		// ArrayIndexOutOfBoundsException. The 21-character prefix is stripped, so
		// "kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>".
		String name = function.getClass().getGenericInterfaces()[0].toString();
		if (name.startsWith("kotlin.jvm.functions."))
			return name.substring(21);
		return name;
	}

	public AwaitableResult asFunction(LambdaBase lamb)
	{
		return lamb;
	}

	public Mapping asHandler(ReflectedFieldProperty property)
	{
		return property;
	}
}

/*
 * A base class for Kotlin suspend lambdas: a coroutine continuation that also reports its arity as
 * a function.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.Continuation;

public abstract class LambdaBase2 extends ContinuationImpl implements FunctionBase<Object>{
 public final int arity;

 public LambdaBase2(int arity) {
this(arity, null);
}

 public LambdaBase2(int arity, Continuation<Object> completion) {
super(completion);
this.arity = arity;
}

 @Override
 public int getArity() {
return this.arity;
}

 @Override
 public String toString() {
// With a completion attached, the continuation's own text is used; otherwise Reflection renders
// the lambda's signature.
if (getCompletion() != null) {
return super.toString();
}
String renderLambdaToString = Reflection.renderLambdaToString(this);
Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
return renderLambdaToString;
}
}

/*
 * Base for Kotlin lambda objects that are also continuations: it wraps a completion like any
 * ContinuationImpl and reports a fixed arity through FunctionBase, and toString switches between a
 * lambda rendering and the continuation's own text.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractLambda extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    public AbstractLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString;
        // A null completion means this is the bare lambda, so Reflection renders it; once it has a
        // completion, the continuation's own description is used.
        if (getCompletion() == null) {
            renderLambdaToString = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
        } else {
            renderLambdaToString = super.toString();
        }
        return renderLambdaToString;
    }
}

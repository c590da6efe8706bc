/*
 * Base for Java-written functions that Kotlin can treat as its own: each records a fixed arity and
 * delegates toString to Kotlin's Reflection.renderLambdaToString.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractLambda<R> implements FunctionBase<R>, Serializable {
	public final int arity;

	public int getArity() {
		return arity;
	}

	public AbstractLambda(int arity) {
		this.arity = arity;
	}

	@NotNull
	@Override
	public String toString() {
		return Reflection.renderLambdaToString(this);
	}
}

/*
 * Captures a full generic type at runtime, either from the type argument of an anonymous subclass
 * or from an explicit Type. It keeps the canonical type, its raw class and a hash computed once,
 * which hashCode returns.
 */
package typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtils;

public class TypeToken<T> {

  public final Type type;

  public final Class<? super T> rawType;
  public final int hash;

  public TypeToken() {
    // The type argument is read from the generic superclass of the anonymous subclass.
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof ParameterizedType) {
      ParameterizedType parameterizedSuperclass = (ParameterizedType) superclass;
      if (parameterizedSuperclass.getRawType().equals(TypeToken.class)) {
        // For new TypeToken<List<String>>() {}, the argument List<String> is canonicalized, and
        // its raw type, as TypeUtils.getRawType computes it, becomes rawType.
        this.type = TypeUtils.canonicalize(parameterizedSuperclass.getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.hash = type.hashCode();
        return;
      }
    } else if (superclass.equals(TypeToken.class)) {
      throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers " +
          "(ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }

    // Reached when the superclass is parameterized but not TypeToken, or is some other plain
    // class. new TypeToken<String>() written without braces ends here, because its superclass is
    // Object.
    throw new IllegalStateException("Must only create direct subclasses of TypeToken");
  }

  @Override public final boolean equals(Object o) {
    return o instanceof TypeToken<?>
        && TypeUtils.typesEqual(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return hash;
  }

  @Override public final String toString() {
    return TypeUtils.typeToString(type);
  }

  public TypeToken(Type type) {
    // A null type throws NullPointerException before any field is set.
    Objects.requireNonNull(type);
    this.type = TypeUtils.canonicalize(type);
    this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
    this.hash = this.type.hashCode();
  }
}

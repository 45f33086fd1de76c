package analytics2;

import app.rx.handlers.ResponseMapper;

import java.util.function.Function;

// Runs the handler for its side effect and maps every input to the same constant.
public final class ConsumerFunction implements Function {
    public final ResponseMapper consumer;

    /**
     * Keeps the handler as given; apply calls it once per input.
     */
    public ConsumerFunction(ResponseMapper responseMapper) {
        this.consumer = responseMapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        this.consumer.invoke(obj);
        // The returned string is fixed and ignores the input, so downstream code sees only that
        // the handler ran, never its result.
        return "appAndroid";
    }
}

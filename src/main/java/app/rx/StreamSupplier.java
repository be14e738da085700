/*
 * Wraps a Kotlin Sequence as a raw java.util.function.Supplier. Each get() call passes the stored
 * sequence to StreamsKt.a and returns its result.
 */
package app.rx;

import java.util.function.Supplier;

import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

public final class StreamSupplier implements Supplier {
    public final Sequence sequence;

    public StreamSupplier(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Object get() {
        return StreamsKt.a(this.sequence);
    }
}

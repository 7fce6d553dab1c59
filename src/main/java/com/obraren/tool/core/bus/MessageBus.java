/*
 * Keeps one LiveData per key, created on first use, and wraps each posted value in an envelope
 * with a rising sequence number shared by all keys. A subscriber records the sequence when it
 * subscribes and ignores envelopes at or below it, which drops the last value that LiveData
 * replays to a new observer; values that aren't of the requested type are dropped too.
 */
package com.obraren.tool.core.bus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 分发消息的总线，订阅跟随 LifecycleOwner 的生命周期；
 * 只收到订阅之后发出的、类型相符的消息。
 */
public class MessageBus {

    private static final Map<String, MutableLiveData<Envelope>> channels = new HashMap<>();
    /**
     * Read and incremented only while holding the class lock.
     */
    private static long sequence;

    private static final class Envelope {
        final long seq;
        final Object value;

        Envelope(long seq, Object value) {
            this.seq = seq;
            this.value = value;
        }
    }

    private static synchronized MutableLiveData<Envelope> channel(String key) {
        MutableLiveData<Envelope> live = channels.get(key);
        if (live == null) {
            live = new MutableLiveData<>();
            channels.put(key, live);
        }
        return live;
    }

    public static void post(String key, Object value) {
        Envelope envelope;
        synchronized (MessageBus.class) {
            envelope = new Envelope(++sequence, value);
        }
        MutableLiveData<Envelope> live = channel(key);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setValue(envelope);
        } else {
            live.postValue(envelope);
        }
    }

    public static <T> void subscribe(String key, @NonNull LifecycleOwner owner, final Class<T> type,
                                     final Observer<T> observer) {
        final long since;
        synchronized (MessageBus.class) {
            since = sequence;
        }
        channel(key).observe(owner, envelope -> {
            // Example: sequence is 5 at subscribe time, so since is 5; the replayed envelope 5 is
            // skipped, and the next post, numbered 6, reaches the observer if its value is an
            // instance of type.
            if (envelope != null && envelope.seq > since && type.isInstance(envelope.value)) {
                observer.onChanged(type.cast(envelope.value));
            }
        });
    }
}

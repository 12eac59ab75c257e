package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.composition.Compose;
import com.lorvoria.functional.composition.Fmap;
import com.lorvoria.functional.eq.Eq;
import com.lorvoria.functional.eq.Eqs;
import com.lorvoria.functional.factory.Thunks;
import com.lorvoria.functional.operations.CatOptionals;
import com.lorvoria.functional.operations.Flatten;
import com.lorvoria.functional.operations.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Defines the applicative T with logs.
 *
 * @param <T> The value type that is logged.
 */
public abstract class Logged<T> {

  /**
   * Obtain the value and emit the logs.
   *
   * @param logger This is where the logs are emitted.
   * @return The T that was logged.
   */
  public T dumpLogs(final Effect1<Collection<String>> logger) {
    // The logs are emitted before the value is read. If the value is lazy, it is forced only after
    // the logger has run.
    logger.perform(log());
    return value();
  }
  
  public static <T> List<String> appendLogsFrom (Logged<T> ... loggies) {
    return appendLogsFrom(Arrays.asList(loggies));
  }

  /**
   * append the logs from a list of t's in sequence
   * @param as The list of logged t to append logs from.
   * @param <T> The value type
   * @return The combination of all of the logs.
   */
  public static <T> List<String> appendLogsFrom (List<Logged<T>> as) {
    // The logs are concatenated in list order, so the first Logged's messages come first.
    return Flatten.flattenList(Fmap.fmapList(Logged.<T>logSF(), as));
  }

    public static <T> F<Logged<T>, T> valueSF () {
        return new F<Logged<T>, T>() {
            public T apply(Logged<T> l) {
                return l.value();
            }
        };
    }

    public static <T> List<T> getValues (List<Logged<T>> input) { return Fmap.fmapList(Logged.<T>valueSF(), input); }

    public static <T>Logged<List<T>>  catLoggedOptionals(List<Logged <Optional <T>>> llo) {
        // Both the values and the logs stay deferred until the result is read. Each is then cached
        // by logged.
        return logged(catOptionalsListF(llo), appendLogsFromF(llo));
    }

    private static <T> Thunk<List<String>> appendLogsFromF(final List<Logged<Optional<T>>> input) {
        return new Thunk<List<String>>() {
            public List<String> get() {
                return appendLogsFrom(input);
            }
        };
    }

  @Deprecated
    public static <T> F<T, Logged<Optional<T>>> logSome() {
    // The value is wrapped in some, with no logs.
    return Compose.compose(loggedStrictF(),Optional.<T>someF());
  }

    public static <T> Thunk<List<T>> catOptionalsListF(final List<Logged<Optional<T>>> input) {
        return new Thunk<List<T>>() {public List<T> get() { return CatOptionals.catOptionalsList(Logged.getValues(input));}};
    }

    public static <T> Logged<List<T>> sequenceLogged (List<Logged<T>> input) {
        final List<String> messages = new ArrayList<String>();
        final List<T> ts = new ArrayList<T>();
        // The logs and values of every input are forced now, in input order. The result is strict.
        for (Logged<T> lt : input) {
            messages.addAll(lt.log());
            ts.add(lt.value());
        }
        return loggedStrict(ts, messages);
    }
    
    public static <T extends Comparable<T>> List<Logged<T>> sortLogged (List<Logged<T>> lts) {
        final Comparator<Logged<T>> ct = new Comparator<Logged<T>>() {
            public int compare(Logged<T> o1, Logged<T> o2) {
                // Sorting forces every value. Elements whose values compare equal keep no
                // guaranteed relative order unless ListUtils.sort is stable.
                return o1.value().compareTo(o2.value());
            }
        };
        return ListUtils.sort(lts, ct);
    }

    public static <A,B> Logged<List<B>> fmapLoggedList (final F<A, B> f, Logged<List<A>> logged) {
        return logged.map(new F<List<A>, List<B>>() {
            public List<B> apply(List<A> as) {
                return Fmap.fmapList(f, as);
            }
        });
    }

    public abstract Thunk<T> valueF();

  public abstract Thunk<List<String>> logF();

  /**
   * Obtain the value that was logged.
   *
   * @return The logged value.
   */
  public T value() {
    // Each call goes through the thunk. Whether a repeated call recomputes depends on how the
    // thunk was made, cached or strict.
    return valueF().get();
  }

  /**
   * Obtain the logs.
   *
   * @return The logs.
   */
  public List<String> log() {
    return logF().get();
  }

  private static final List<String> nilog = Collections.emptyList();
  /**
   * This single strict empty log is shared by every instance that has no logs.
   */
  private static final Thunk<List<String>> nilslog = Thunks.strict(nilog);

  /**
   * Create a Logged with a value and no logs.
   *
   * @param value The value to log.
   * @param <A>   The value type.
   * @return The given value with nil logs.
   */
  public static <A> Logged<A> loggedStrict(final A value) {
    // The value is already computed, so no caching is needed. The name uncached refers only to the
    // wrapping.
    return uncached(Thunks.strict(value), nilslog);
  }

  /**
     * Create a Logged with a value and a single log.
     *
     * @param value The value to log.
     * @param log   The single log.
     * @param <A>   The value type.
     * @return The given value with the given log.
     */
    public static <A> Logged<A> loggedStrict(final A value, final String log) {
      return loggedStrict(value, Arrays.asList(new String[]{log}));
    }

  /**
   * Create a Logged with a value and multiple logs.
   *
   * @param value The value to log.
   * @param log   The multiple logs.
   * @param <A>   The value type.
   * @return The given value with the given logs.
   */
  public static <A> Logged<A> loggedStrict(final A value, final List<String> log) {
    return uncached(Thunks.strict(value), Thunks.strict(log));
  }

  /**
   * Create a Logged with a lazy value and no logs.
   *
   * @param value The value to log.
   * @param <A>   The value type.
   * @return The given value with nil logs.
   */
  public static <A> Logged<A> logged(final Thunk<A> value) {
    return logged(value, nilslog);
  }

  /**
   * Create a Logged with a lazy value and a lazy log.
   *
   * @param value The value to log.
   * @param log   The logs.
   * @param <A>   The value type.
   * @return The given value with the given log.
   */
  public static <A> Logged<A> logged(final Thunk<A> value, final Thunk<List<String>> log) {
    // Both thunks are wrapped in caches, so each one is evaluated at most once however often value
    // or log is called.
    return uncached(Thunks.cached(value), Thunks.cached(log));
  }

  private static <A> Logged<A> uncached(final Thunk<A> cValue, final Thunk<List<String>> cLog) {
    return new Logged<A>() {
      public Thunk<A> valueF() {
        return cValue;
      }

      public Thunk<List<String>> logF() {
        return cLog;
      }
    };
  }

    @Deprecated
  public static <T> Logged<Optional<T>> loggedNone() {
    return loggedStrict(Optional.<T>none());
  }

    @Deprecated
  public static <T> Logged<Optional<T>> loggedNone(String log) {
    return loggedStrict(Optional.<T>none(), log);
  }

    @Deprecated
  public static <T> Logged<Optional<T>> loggedNone(List<String> log) {
    return loggedStrict(Optional.<T>none(), log);
  }

    @Deprecated
  public static <T> Logged<Optional<T>> loggedSome(T value) {
    return loggedStrict(Optional.some(value));
  }

    @Deprecated
  public static <T> Logged<Optional<T>> loggedSome(T value, String log) {
    return loggedStrict(Optional.some(value), log);
  }

    @Deprecated
  public static <T> Logged<Optional<T>> loggedSome(T value, List<String> log) {
    return loggedStrict(Optional.some(value), log);
  }

    @Deprecated
  public static <T> Logged<Optional<T>> loggedFromNullable(T nullable, String log){
    return appendLogIfNone(loggedStrict(Optional.fromNullable(nullable)), log);
  }

    @Deprecated
  public static <T> Logged<Optional<T>> appendLogIfNone(Logged<Optional<T>> lt, String s) {
    return appendLogFoldingOptional(lt, Collections.<String>emptyList(), Arrays.asList(new String[]{s}));
  }

    @Deprecated
  public static <T> Logged<Optional<T>> appendLogIfSome(Logged<Optional<T>> lt, String s) {
    return appendLogFoldingOptional(lt, Arrays.asList(new String[]{s}), Collections.<String>emptyList());
  }

    @Deprecated
  public static <T> Logged<Optional<T>> appendLogFoldingOptional(final Logged<Optional<T>> lt,
                                                      final List<String> someValue,
                                                      final List<String> noneValue) {
    // This forces the value immediately to choose which logs to append. Only the chosen list is
    // added.
    return lt.appendLogs(lt.value().foldV(someValue, noneValue));
  }

  @Deprecated
  public static <A, B> Logged<Optional<B>> bindLoptional(final F<A, Logged<Optional<B>>> f,
                                                           final Logged<Optional<A>> loa) {
    return loa.bind(new F<Optional<A>, Logged<Optional<B>>>() {
      public Logged<Optional<B>> apply(Optional<A> oa) {
        // When the value is none, f is not called and the result has no logs beyond the outer
        // ones.
        return oa.fold(f, Logged.<B>loggedNone());
      }
    });
  }

  @Deprecated
  public static <A, B> Logged<Optional<B>> mapLoptional(final F<A, B> f,
                                                          final Logged<Optional<A>> loa) {
    return loa.map(new F<Optional<A>, Optional<B>>() {
      public Optional<B> apply(Optional<A> as) {
        return as.map(f);
      }
    });
  }

  @Deprecated
  public static <A, B> Logged<Optional<B>> liftBindLoptional(final F<A, Logged<Optional<B>>> f,
                                                           final Optional<A> oa) {
    return bindLoptional(f, Logged.loggedStrict(oa));
  }

  @Deprecated
  public static <T> Logged<Optional<T>> logIfNone(Optional<T> value, String log){
    return appendLogIfNone(loggedStrict(value), log);
  }

  @Deprecated
  public static <T> Logged<Optional<T>> logIfSome(Optional<T> value, String log){
    return appendLogIfSome(loggedStrict(value), log);
  }

  /**
   * Monadic bind.
   *
   * @param f  The bind operation to apply.
   * @param <B> The resulting value type.
   * @return The result of the bind.
   */
  public <B> Logged<B> bind(final F<T, Logged<B>> f) {
    // bind is strict. It forces this value and f's result, and the outer logs come before the
    // inner ones. For example, logs [a] followed by [b] give [a, b].
    final Logged<B> q = f.apply(value());
    return loggedStrict(q.value(), Flatten.flatten(log(), q.log()));
  }

  /**
   * Apply a map over the logged value.
   *
   * @param f  The operation to apply.
   * @param <B> The resulting value type.
   * @return A new logged value with the function applied.
   */
  public <B> Logged<B> map(final F<T, B> f) {
    // map stays lazy. f runs at most once, on the first read of the value, and the logs are
    // carried over unchanged.
    return logged(Fmap.fmap(f, valueF()), logF());
  }

  /**
   * Replace the logs using the given transformation function.
   *
   * @param f The operation to apply.
   * @return A logged with the same value and the transformed logs.
   */
  public Logged<T> mapLogs(final F<List<String>, List<String>> f) {
    return logged(valueF(), Fmap.fmap(f, logF()));
  }


  /**
   * Apply a map over each individual log message.
   * @param f  The operation to apply.
   * @return A logged with the same value and the function applied to each log message.
   */
  public Logged<T> mapIndividualLogs(final F<String, String> f) {
    // Unlike mapLogs, this reads log() at call time, so the current logs are forced as soon as
    // this is called.
    return logged(valueF(), Fmap.fmapLazyList(f, log()));
  }

  /**
   * Returns a logged without any logging.
   *
   * @return A logged without any logging.
   */
  public Logged<T> stripLogs() {
    // The value thunk is reused, so stripping the logs does not force the value.
    return logged(valueF(), nilslog);
  }

  /**
   * Append the given logs to the logs that will be obtained from this logged.
   *
   * @param tNewLogs The extra logs request.
   * @return A new logged with the same value that will log the extra logs.
   */
  public Logged<T> appendLogs(final Thunk<List<String>> tNewLogs) {
    return mapLogs(new F<List<String>, List<String>>() {
      public List<String> apply(List<String> oldLogs) {
        // The extra logs are forced only when the combined log is first read, and they go after
        // the existing ones.
        return Flatten.flatten(oldLogs, tNewLogs.get());
      }
    });
  }

  /**
     * Prepend the given logs to the logs that will be obtained from this logged.
     *
     * @param tNewLogs The extra logs request.
     * @return A new logged with the same value that will log the extra logs.
     */
    public Logged<T> prependLogs(final Thunk<List<String>> tNewLogs) {
      return mapLogs(new F<List<String>, List<String>>() {
        public List<String> apply(List<String> oldLogs) {
          // The new logs go before the existing ones.
          return Flatten.flatten(tNewLogs.get(), oldLogs);
        }
      });
    }

  /**
   * Append the given logs to the logs that will be obtained from this logged.
   *
   * @param newLogs The extra logs to append.
   * @return A new logged with the same value that will log the extra logs.
   */
  public Logged<T> appendLogs(final List<String> newLogs) {
    return appendLogs(Thunks.strict(newLogs));
  }

  /**
   * Prepend the given logs to the logs that will be obtained from this logged.
   *
   * @param newLogs The extra logs to prepend.
   * @return A new logged with the same value that will log the extra logs.
   */
  public Logged<T> prependLogs(final List<String> newLogs) {
    return prependLogs(Thunks.strict(newLogs));
  }

  /**
   * Append the logs of the given logged to the logs that will be obtained from this logged.
   *
   * @param newLogged The logged to add the logs from.
   * @return A new logged with the same value that will log the extra logs.
   */
  public Logged<T> appendLogs(final Logged<?> newLogged) {
    // The other Logged's logs are taken lazily through its thunk, so they are not evaluated until
    // this log is read.
    return appendLogs(newLogged.logF());
  }

  /**
   * Prepend the logs of the given logged to the logs that will be obtained from this logged.
   *
   * @param newLogged The logged to add the logs from.
   * @return A new logged with the same value that will log the extra logs.
   */
  public Logged<T> prependLogs(final Logged<?> newLogged) {
    return prependLogs(newLogged.logF());
  }

  /**
   * Append a given message to the logs.
   *
   * @param message The message to append to the log.
   * @return A new logged with the same value that will log the extra message.
   * @see #appendLogs(java.util.List)
   */
  public Logged<T> appendLog(final Thunk<String> message) {
    return appendLogs(ListUtils.asLazyList(message));
  }

  /**
   * Prepend a given message to the logs.
   *
   * @param message The message to prepend to the log.
   * @return A new logged with the same value that will log the extra message.
   * @see #prependLogs(java.util.List)
   */
  public Logged<T> prependLog(final Thunk<String> message) {
    return prependLogs(ListUtils.asLazyList(message));
  }

  /**
   * Append a given message to the logs.
   *
   * @param message The message to append to the log.
   * @return A new logged with the same value that will log the extra message.
   * @see #appendLogs(java.util.List)
   */
  public Logged<T> appendLog(final String message) {
    return appendLogs(Thunks.strict(Arrays.asList(new String[]{message})));
  }

  /**
   * Prepend a given message to the logs.
   *
   * @param message The message to prepend to the log.
   * @return A new logged with the same value that will log the extra message.
   * @see #prependLogs(java.util.List)
   */
  public Logged<T> prependLog(final String message) {
    return prependLogs(Thunks.strict(Arrays.asList(new String[]{message})));
  }

  public static <T> F<Logged<T>, List<String>> logSF() {
    return new F<Logged<T>, List<String>> () {
      public List<String> apply (Logged<T> logged) {
        return logged.log();
      }
    };
  }

    public static <T> F<T, Logged<T>> loggedStrictF (){
        return new F<T, Logged<T>> () {
            public Logged<T> apply (T t) {
                return loggedStrict(t);
            }
        };
    }

    public int hashCode() {
    // All instances share one constant hash, which agrees with equals but makes every hash lookup
    // collide.
    return 42;
  }

  public boolean equals(Object obj) {
    // equals forces the value and the logs of both sides. Values are compared with Object
    // equality, and logs are compared as ordered lists.
    return obj instanceof Logged && Logged.<T>eq(Eqs.javaLangObjectEq()).eq(this, (Logged) obj);
  }

  public static <T> Eq<Logged<T>> eq(final Eq<T> eq) {
    return new Eq<Logged<T>>() {
      public boolean eq(Logged<T> a, Logged<T> b) {
        return eq.eq(a.value(), b.value()) && logsEq(a, b);
      }
    };
  }

  private static <T> boolean logsEq (Logged<T> a, Logged<T> b) {return Eqs.javaLangObjectEq().eq(a.log(), b.log()); }

  public String toString() {
    // Building the string forces both the value and the logs.
    return "value: " + value() + ", log: " + log();
  }
}

/*
 * Pairs an optional value with a list of log messages, so a chain of steps that may come up empty
 * also records why. Transforming methods build a new instance around the Logged<Optional> in base.
 * map keeps the log as it is, while bind, bindValue and mapLogged go through foldWithLog, which
 * hands the current log to the next step and places it before that step's own log. Once the value
 * is none, later bind-style steps do not run, but the log gathered so far is carried forward.
 * Helpers such as appendLogIfNone add messages only in the matching case.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.composition.Compose;
import com.lorvoria.functional.composition.Curry;
import com.lorvoria.functional.dump.Dumpster;
import com.lorvoria.functional.eq.Eq;
import com.lorvoria.functional.eq.Eqs;
import com.lorvoria.functional.factory.Fn;
import com.lorvoria.functional.factory.Thunks;
import com.lorvoria.functional.operations.Delimit;
import com.lorvoria.functional.operations.ListUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class Loptional<A> implements Iterable<A> {

  /**
   * Holds the value and its log together; it is final and only read, so transforming methods
   * return a new Loptional instead of changing this one.
   */
  private final Logged<Optional<A>> base;

  private Loptional(Logged<Optional<A>> base) {
    this.base = base;
  }

  public Optional<A> value() {
    return base.value();
  }

  public static <A> F<Loptional<A>, Optional<A>> valueF() {
    return new F<Loptional<A>, Optional<A>>() {
      @Override
      public Optional<A> apply(Loptional<A> as) {
        return as.value();
      }
    };
  }

  public List<String> log() {
    return base.log();
  }

  public Logged<Optional<A>> unwrap() {
    return base;
  }

  /**
   * The whole log goes to the logger before the bare value is returned, so logs are emitted even
   * when the value is none.
   */
  public Optional<A> dumpLogs(Effect1<Collection<String>> logger) {
    logger.perform(log());
    return value();
  }

  /**
   * Reads the log once and binds it as the first argument of both branches, so whichever branch
   * foldThunk picks sees the log gathered so far.
   */
  public <B> B foldWithLog(final F2<List<String>, A, B> someFn, final F<List<String>, B> noneFn) {
    final List<String> log = log();
    return value().foldThunk(Curry.curry(someFn, log), Curry.curry(noneFn, log));
  }

  public <B> B foldThunk(F<A, B> someFn, Thunk<B> noneFn) {
    return value().foldThunk(someFn, noneFn);
  }

  public <B> Loptional<B> map(F<A, B> f) {
    return loptional(value().map(f), log());
  }

  /**
   * f returns its own Logged result, and the existing log goes in front of f's log: an earlier log
   * [a] and f's log [b] give some with log [a, b]. On none, f is not called and the log is kept.
   */
  public <B> Loptional<B> mapLogged(final F<A, Logged<B>> f) {
    return foldWithLog(new F2<List<String>, A, Loptional<B>>() {
      @Override
      public Loptional<B> apply(List<String> strings, A a) {
        return loggedToLoptional(f.apply(a).prependLogs(strings));
      }
    }, Loptional.<B>loggedNoneF());
  }

  public <B> Loptional<B> bindWithLog(F2<List<String>, A, Loptional<B>> f) {
    return foldWithLog(f, Loptional.<B>loggedNoneF());
  }

  /**
   * Earlier logs go first: if this carries [a] and f returns a Loptional with [b], the result
   * carries [a, b] and f's value. When this is none, f does not run and the result is none with
   * this log.
   */
  public <B> Loptional<B> bind(final F<A, Loptional<B>> f) {
    return foldWithLog(new F2<List<String>, A, Loptional<B>>() {
      @Override
      public Loptional<B> apply(List<String> strings, final A a1) {
        return f.apply(a1).prependLogs(strings);
      }
    }, Loptional.<B>loggedNoneF());
  }

  /**
   * other is returned with this log prepended when this is some; when this is none, other's value
   * and logs are dropped.
   */
  public <B> Loptional<B> anonBind(Loptional<B> other) {
    return bind(Fn.konst(other));
  }

  /**
   * Like bind, but f returns a plain Optional, which is wrapped with the current log unchanged.
   */
  public <B> Loptional<B> bindValue(final F<A, Optional<B>> f) {
    return foldWithLog(new F2<List<String>, A, Loptional<B>>() {
      @Override
      public Loptional<B> apply(final List<String> strings, final A a1) {
        return loptional(f.apply(a1), strings);
      }
    }, Loptional.<B>loggedNoneF());
  }

  public Loptional<A> appendLogs(List<String> newLogs) {
    return loptional(base.appendLogs(newLogs));
  }

  public Loptional<A> prependLogs(List<String> newLogs) {
    return loptional(base.prependLogs(newLogs));
  }


  /**
   * newlog is put at the front only for none; a some value gets an empty list prepended, which
   * leaves the log as it was.
   */
  public Loptional<A> prependLogIfNone(String newlog) {
    return prependLogs(value().foldV(Collections.<String>emptyList(),
            Arrays.asList(newlog)));
  }

  public static <B> F<List<String>, Loptional<B>> loggedNoneF() {
    return new F<List<String>, Loptional<B>>() {
      @Override
      public Loptional<B> apply(List<String> strings) {
        return loggedNone(strings);
      }
    };
  }

  public static <A> Loptional<A> loptional(Logged<Optional<A>> base) {
    return new Loptional<A>(base);
  }

  public static <A> Loptional<A> loptional(Optional<A> base) {
    return loptional(Logged.loggedStrict(base));
  }

  public static <A> Loptional<A> loptional(Optional<A> base, String log) {
    return loptional(Logged.loggedStrict(base, log));
  }

  public static <A> Loptional<A> loptional(Optional<A> base, List<String> logs) {
    return loptional(Logged.loggedStrict(base, logs));
  }

  public static <A> Loptional<A> loggedToLoptional(Logged<A> logged) {
    return loptional(logged.map(Optional.<A>someF()));
  }

  public static <T> Loptional<T> loggedNone() {
    return loptional(Optional.<T>none());
  }

  public static <T> Loptional<T> loggedNone(String log) {
    return loptional(Optional.<T>none(), log);
  }

  public static <T> Loptional<T> loggedNone(List<String> log) {
    return loptional(Optional.<T>none(), log);
  }

  public static <T> Loptional<T> loggedSome(T value) {
    return loptional(Optional.some(value));
  }

  public static <T> Loptional<T> loggedSome(T value, String log) {
    return loptional(Optional.some(value), log);
  }

  public static <T> Loptional<T> loggedSome(T value, List<String> log) {
    return loptional(Optional.some(value), log);
  }


  /**
   * Turns a throwable into a none whose log comes from Dumpster.dumpThrowable.
   */
  public static <T> Loptional<T> loggedThrowable(Throwable t) {
    return loggedNone(Dumpster.dumpThrowable(t));
  }

  public static Loptional<Unit> loggedUnit() {
    return loggedSome(Unit.unit);
  }

  public static Loptional<Unit> loggedUnit(String log) {
    return loggedSome(Unit.unit, log);
  }

  public static Loptional<Unit> loggedUnit(List<String> log) {
    return loggedSome(Unit.unit, log);
  }

  /**
   * The message is appended only when the built Optional is none.
   */
  public static <T> Loptional<T> loggedFromNullable(T nullable, String log) {
    return loggedFromNullable(nullable).appendLogIfNone(log);
  }

  public static <T> Loptional<T> loggedFromNullable(T nullable) {
    return loptional(Optional.fromNullable(nullable));
  }


  public Loptional<A> appendLogIfNone(String s) {
    return appendLogsSomeNone(Collections.<String>emptyList(), Arrays.asList(s));
  }

  public Loptional<A> appendLogIfSome(String s) {
    return appendLogsIfSome(Arrays.asList(s));
  }

  public Loptional<A> appendLogsIfSome(List<String> logs) {
    return appendLogsSomeNone(logs, Collections.<String>emptyList());
  }

  /**
   * f is applied only for some, and its string is appended as a one-element list; the none branch
   * appends an empty list.
   */
  public Loptional<A> appendLogIfSome(final F<A, String> f) {
    return appendLogs(value().foldThunk(Compose.compose(ListUtils.<String>asListF(), f), Thunks.<List<String>>strict(Collections.<String>emptyList())));
  }

  /**
   * foldV picks the first list for some and the second for none.
   */
  public Loptional<A> appendLogsSomeNone(List<String> someValue, List<String> noneValue) {
    return appendLogs(value().foldV(someValue, noneValue));
  }

  public Loptional<A> appendLogsSomeNone(String someValue, String noneValue) {
    return appendLogsSomeNone(Arrays.asList(someValue), Arrays.asList(noneValue));
  }

  public static <A, B> Loptional<B> liftBindLoptional(F<A, Loptional<B>> f, Optional<A> oa) {
    return loptional(oa).bind(f);
  }

  public static <T> Loptional<T> logIfNone(Optional<T> value, String log) {
    return loptional(value).appendLogIfNone(log);
  }

  public static <T> Loptional<T> logIfSome(Optional<T> value, String log) {
    return loptional(value).appendLogIfSome(log);
  }

  public List<String> getLogIfSome() {
    return isSome() ? log() : Collections.<String>emptyList();
  }

  public List<String> getLogIfNone() {
    return isNone() ? log() : Collections.<String>emptyList();
  }

  public void forEach(Effect1<A> fx) {
    value().forEach(fx);
  }

  public boolean isSome() {
    return value().isSome();
  }

  public boolean isNone() {
    return value().isNone();
  }

  public A someOrThunk(Thunk<A> a) {
    return value().someOrThunk(a);
  }

  public A someOr(A a) {
    return someOrThunk(Thunks.strict(a));
  }

  /**
   * The log lines, joined with newlines, become the failure message, so a forced none explains
   * itself.
   */
  public A someOrDie() {
    return value().someOrDieWithMessage(Delimit.stringDelimit("\n", log()));
  }

  /**
   * The predicate's log follows the existing log whether it passes or fails; a false result turns
   * the value into none and keeps both logs.
   */
  public Loptional<A> onlyIfLogged(final F<A, Logged<Boolean>> p) {
    return bind(new F<A, Loptional<A>>() {
      @Override
      public Loptional<A> apply(A a) {
        Logged<Boolean> r = p.apply(a);
        Optional<A> value = r.value() ? Loptional.this.value() : Optional.<A>none();
        return loptional(value, r.log());
      }
    });
  }

  /**
   * The predicate adds no log; the existing log is kept and the value becomes none when p is
   * false.
   */
  public Loptional<A> onlyIf(final F<A, Boolean> p) {
    return bind(new F<A, Loptional<A>>() {
      @Override
      public Loptional<A> apply(A a) {
        return loptional(Loptional.this.value().onlyIf(p));
      }
    });
  }

  /**
   * Compares base through Logged.eq, with values compared by Eqs.javaLangObjectEq; hashCode below
   * likewise defers to base.
   */
  @Override public boolean equals(Object o) {
    return o instanceof Loptional &&
        eq(Eqs.<A>javaLangObjectEq()).eq(this, (Loptional <A>)o);
  }

  @Override public int hashCode() {
    return base.hashCode();
  }

  public static <T> Eq<Loptional<T>> eq(final Eq<T> eq) {
    return new Eq<Loptional<T>>() {
      @Override
      public boolean eq(Loptional<T> a, Loptional<T> b) {
        return Logged.eq(Optional.eq(eq)).eq(a.base, b.base);
      }
    };
  }

  public static <T> F<Optional<T>, Loptional<T>> loptionalF() {
    return new F<Optional<T>, Loptional<T>>() {
      @Override
      public Loptional<T> apply(Optional<T> as) {
        return loptional(as);
      }
    };
  }

  /**
   * Short-circuits on oneO: if it is none, twoO is not read and its logs are lost. Otherwise the
   * result carries oneO's log followed by twoO's, and is none with both logs if twoO is none.
   */
  public static <A, B, C> Loptional<C> lift2(final Loptional<A> oneO, final Loptional<B> twoO, final F2<A, B, C> action) {
    return oneO.bind(new F<A, Loptional<C>>() {
      @Override public Loptional<C> apply(final A one) {
        return twoO.map(new F<B, C>() {
          @Override public C apply(final B two) {
            return action.apply(one, two);
          }
        });
      }
    });
  }

  /**
   * Nested like lift2 over three inputs: logs come in the order as, bs, cs, and evaluation stops
   * at the first none, dropping the logs of the inputs after it.
   */
  public static <A, B, C, D> Loptional<D> lift3(final Loptional<A> as, final Loptional<B> bs, final Loptional<C> cs,
                                                final F3<A, B, C, D> f) {
   return as.bind(new F<A, Loptional<D>>() {
      @Override
      public Loptional<D> apply(final A a) {
        return bs.bind(new F<B, Loptional<D>>() {
          @Override
          public Loptional<D> apply(final B b) {
            return cs.map(new F<C, D>() {
              @Override
              public D apply(final C c) {
                return f.apply(a, b, c);
              }
            });
          }
        });
      }
    });
  }

  @Override public Iterator<A> iterator() {
    return value().iterator();
  }

  @Override
  public String toString() {
    return "Loptional{" + base + '}';
  }

  public <B> Loptional<P2<A, B>> zip(final Loptional<B> ob) {
    return zip(this, ob);
  }

  public static <A, B> Loptional<P2<A, B>> zip(final Loptional<A> oa, final Loptional<B> ob) {
    return lift2(oa, ob, P2.<A, B>pf());
  }

  public <B> Loptional<P2<A, B>> and(final Loptional<B> that) {
    return lift2(this, that, P2.<A, B>pf());
  }

  // Logs of every element are kept, even when the result is none.
  public static <T> Loptional<List<T>> catLoptionals(List<Loptional<T>> in) {
    // Gathering every log first lets the early return below still report them. Example: some(1)
    // with [a], none with [b] and some(3) with [c] give none with [a, b, c]; an empty input list
    // gives some of an empty list with no logs.
    List<String> logs = new LinkedList<String>();
    for (Loptional<T> ts : in)
      logs.addAll(ts.log());
    List<T> r = new LinkedList<T>();
    for (Loptional<T> ts : in)
      if (ts.isNone()) return loggedNone(logs);
      else r.add(ts.value().someOrDie());
    return loggedSome(r, logs);
  }
}

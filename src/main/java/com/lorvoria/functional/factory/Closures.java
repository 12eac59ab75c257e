/*
 * Converts between this library's Effect closures and the JDK callback types Runnable,
 * ActionListener, ChangeListener and DocumentListener. Each conversion wraps one object in an
 * anonymous class that holds it and forwards the call every time the callback fires. The event
 * object is passed on when the target accepts one and dropped otherwise.
 */
package com.lorvoria.functional.factory;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Unit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class Closures {

    private Closures() {
    }

    public static Runnable runnable(final Effect f) {
        return new Runnable() {
            @Override
            public void run() {
                f.perform();
            }
        };
    }

    public static Effect effect(final Runnable r) {
        return new Effect() {
            @Override
            public void perform() {
                r.run();
            }
        };
    }

    /**
     * This overload of effect keeps the ActionEvent argument, while effect(Runnable) produces an
     * Effect that takes no argument.
     */
    public static Effect1<ActionEvent> effect(final ActionListener l) {
        return new Effect1<ActionEvent>() {
            @Override
            public void perform(ActionEvent actionEvent) {
                l.actionPerformed(actionEvent);
            }
        };
    }

    public static ActionListener actionListener(final Effect1<ActionEvent> effect) {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                effect.perform(e);
            }
        };
    }

    /**
     * Converts an Effect to an action listener that ignores the event.
     */
    public static ActionListener actionListener(final Effect e) {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e1) {
                e.perform();
            }
        };
    }

    /**
     * The listener applies the function to the event and discards the Unit it returns, because
     * stateChanged returns nothing.
     */
    public static ChangeListener changeListener(final F<ChangeEvent, Unit> effect) {
        return new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                effect.apply(e);
            }
        };
    }

    /**
     * Inserts, removals and attribute changes all run the same effect, so the effect cannot tell
     * which kind of document change happened.
     */
    public static DocumentListener documentListener(final Effect effect) {
        return new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                effect.perform();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                effect.perform();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                effect.perform();
            }
        };
    }

}

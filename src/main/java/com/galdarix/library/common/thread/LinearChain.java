/*
 * Runs a sequence of functions one after another, passing each output to the next function's
 * input. Each step runs on its own Handler, or in a background task if it has none. then adds
 * nodes and thenFinally sets one closing step that defaults to the main thread. execute links the
 * nodes into runnables that each dispatch the next, then starts the head. The chain stays locked
 * until the closing step or last node calls reset, which empties it for reuse, and adding steps
 * while locked throws.
 */
package com.galdarix.library.common.thread;

import android.os.Handler;
import android.os.Looper;

import com.galdarix.library.common.logger.uSDKLogger;

import java.util.LinkedList;

public class LinearChain {
    private boolean locked;

    private Handler handler;
    private LinkedList<Node> nodes = new LinkedList<>();
    private Node currentNode;

    private boolean hasInput;
    private Object input;

    public LinearChain() {
        this(null);
    }

    public LinearChain(Handler handler) {
        this.handler = handler;
        locked = false;
    }

    /**
     * Uses the chain's default handler, which may be null.
     */
    public <IN, OUT> LinearChain then(Function<IN, OUT> task) {
        return then(null, task);
    }

    public synchronized <IN, OUT> LinearChain then(Handler handler, Function<IN, OUT> task) {
        if (locked) {
            uSDKLogger.e("enqueue when lock");
            throw new IllegalStateException("enqueue when lock");
        }

        // When both this handler and the chain's are null, the node runs in a BackgroundTask.
        if (handler == null) {
            handler = this.handler;
        }
        nodes.add(new Node(handler, task));
        return this;
    }

    public <IN> LinearChain thenFinally(Function<IN, Void> task) {
        return thenFinally(null, task);
    }

    /**
     * Stores input for the closing step and writes it as the last node's output. execute clears
     * hasInput, so only a call made during a run makes the remaining nodes skip their functions.
     */
    public void setInput(Object input){
         hasInput = true;
         this.input = input;

        Node lastNode = nodes.size() > 0 ? nodes.getLast() : null;
        if(lastNode!=null){
            lastNode.output = input;
        }
    }

    /**
     * Replaces any earlier closing step. Its input falls back to the output of the last node
     * present when this is called, so nodes added afterwards are not its source.
     */
    public synchronized <IN> LinearChain thenFinally(Handler handler, Function<IN, Void> task) {
        if (locked) {
            uSDKLogger.e("enqueue when lock");
            throw new IllegalStateException("enqueue when lock");
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        currentNode = new Node(handler, task);

        Node lastNode = nodes.size() > 0 ? nodes.getLast() : null;

        this.currentNode.task = new Runnable() {
            @Override
            public void run() {
                Object input = LinearChain.this.input;
                if(input==null){
                    input = lastNode==null?null:lastNode.output;
                }
                currentNode.output = currentNode.function.apply(input);
                // After the closing step the chain is cleared and unlocked for new steps.
                reset();
            }
        };
        return this;
    }

    private synchronized void lock() {
        locked = true;
    }

    private synchronized void reset() {
        nodes.clear();
        currentNode = null;
        input = null;
        locked = false;
    }

    /**
     * Returns false, without running a closing step, when no nodes were added. Runnables are built
     * from the tail back, each capturing its previous node for input and its next node for
     * dispatch.
     */
    public synchronized boolean execute() {
        if (nodes.size() == 0) {
            uSDKLogger.e("nothing to run!!");
            return false;
        }
        hasInput = false;
        lock();
        for (int i = nodes.size() - 1; i >= 0; i--) {
            Node currentNode = nodes.get(i);
            Node lastNode = i > 0 ? nodes.get(i - 1) : null;
            Object lastOutput = null;
            Node nextNode = i + 1 < nodes.size() ? nodes.get(i + 1) : null;
            if (lastNode != null) {
                lastOutput = lastNode.output;
            }

            if (nodes.size() == i + 1) { //last node
                currentNode.task = new Runnable() {
                    private Node current = currentNode;
                    private Node p = lastNode;

                    @Override
                    public void run() {
                        // After setInput during a run the function is skipped and the node keeps
                        // its current output.
                        if(!hasInput) {
                            current.output = current.function.apply(p == null ? null : p.output);
                        }
                        // without a finally node the chain ends here
                        if (LinearChain.this.currentNode == null) {
                            reset();
                        } else {
                            LinearChain.this.currentNode.dispatch();
                        }
                    }
                };
            } else {
                currentNode.task = new Runnable() {
                    private Node p = lastNode;
                    private Node current = currentNode;
                    private Node nt = nextNode;
                    @Override
                    public void run() {
                        if(!hasInput) {
                            current.output = current.function.apply(p == null ? null : p.output);
                        }
                        nt.dispatch();
                    }
                };
            }
        }
        nodes.get(0).dispatch(); //dispatch from head
        return true;
    }

    public interface Function<IN, OUT> {
        OUT apply(IN in);
    }

    /**
     * The output stays on the node after it runs, where the next node's runnable reads it.
     */
    private class Node<IN, OUT> {
        private OUT output;
        private Handler handler;
        private Function<IN, OUT> function;
        private Runnable task;

        private Node(Handler handler, Function<IN, OUT> function) {
            this.handler = handler;
            this.function = function;
        }

        private void dispatch() {
            if (handler != null) {
                handler.post(task);
            } else {
                new BackgroundTask<Void, Void, Void>(-2) {
                    @Override
                    protected Void doInBackground(Void... params) {
                        task.run();
                        return null;
                    }
                }.execute();
            }
        }
    }


    /**
     * Turns asynchronous work into a chain function: apply runs process on a background worker and
     * blocks, with no timeout, until complete is called with a non-null value. runUntil throws on
     * the main thread, so a node using this needs a handler off the main looper or a null handler.
     */
    public static abstract class ChainTask<IN, OUT> implements Function<IN, OUT> {
        private LinearActuator<OUT> actuator = new LinearActuator<>();
        private OUT result = null;


        @Override
        public OUT apply(final IN in) {
            return actuator.runUntil(new Runnable() {
                @Override
                public void run() {
                    process(in);
                }
            }, result, new LinearActuator.Expiry(){
                @Override
                public boolean isExpired() {
                    return false;
                }
            });
        }

        public abstract void process(IN in);

        /**
         * Passing null does not end the wait, since the actuator treats null as no result.
         */
        public void complete(OUT result) {
            if (actuator == null) {
                return;
            }
            actuator.setResult(result);
        }
    }
}

/*
 * Runnable that hands a cancel flag, a future completer and a block to one of two helpers, chosen
 * by selector: 0 goes to ListenableFutureKt.a and any other value goes to WorkerKt.a. It does
 * nothing beyond that dispatch, and all three values are fixed at construction.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableFutureKt;
import androidx.work.WorkerKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class FutureCompleterRunnable implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final AtomicBoolean cancelled;
    public final Function0 block;
    public final byte selector;


    public FutureCompleterRunnable(AtomicBoolean atomicBoolean, CallbackToFutureAdapter.Completer completer, Function0 function0, byte selector) {
        this.selector=selector;
        this.cancelled=atomicBoolean;
        this.completer=completer;
        this.block=function0;
    }


    @Override
    public final void run() {
        Function0 function0;
        // Both helpers take the same three values in the same order, so only the target differs
        // between the branches.
        AtomicBoolean atomicBoolean=this.cancelled;
        CallbackToFutureAdapter.Completer completer=this.completer;
        function0=this.block;
        switch(this.selector){
        case 0:
            ListenableFutureKt.a(atomicBoolean,completer,function0);
            break;
        default:WorkerKt.a(atomicBoolean,completer,function0);
        }
    }

}

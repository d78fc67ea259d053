/*
 * Defers a call on a Worker: invoke returns Worker.c(worker) when state is 0 and Worker.b(worker)
 * for any other state.
 */
package unnamed;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;

final public class WorkerFunction implements Function0 {

    final public Worker worker;

    final public byte state;

    public WorkerFunction(Worker worker, final byte state){

        this.state = state;

        this.worker = worker;

    }

    @Override
    public final Object invoke(){

        if (this.state != 0x00){

            return Worker.b(this.worker);

        }else {

            return Worker.c(this.worker);

        }
    }

}

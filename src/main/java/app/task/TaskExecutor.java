/*
 * Runs a Task2 and returns the value its execute produces.
 */
package app.task;

public interface TaskExecutor {

    <T> T run(Task2< T> task);

    interface Task2<T> {
        T execute() ;
    }

}

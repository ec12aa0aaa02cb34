package app.core;

/**
 * The head of a job's handler list, once the job has more than one handler.
 */
public class JobNode extends AbstractJobNode {
}

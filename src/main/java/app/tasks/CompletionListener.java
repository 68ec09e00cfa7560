package app.tasks;

/** One listener for every way a task can end. */
interface CompletionListener extends OnSuccessListener, OnFailureListener, OnCanceledListener {
}

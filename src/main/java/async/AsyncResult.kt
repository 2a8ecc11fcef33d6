package async

/**
 * A result of type T delivered later (ResultSource.getValues returns one; no caller reads members).
 */
interface AsyncResult<T>

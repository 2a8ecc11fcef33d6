package backend;

/**
 * Part of the partner REST server stand-in: a failed call. The message is what the app shows
 * (it reads GenericResponse.message); the code goes to error_code and error.error_code.
 */
final class ApiError extends RuntimeException {

    static final int BAD_REQUEST = 400;
    static final int UNAUTHORIZED = 401;
    static final int NOT_FOUND = 404;
    static final int CONFLICT = 409;
    static final int UNPROCESSABLE = 422;

    private static final long serialVersionUID = 1L;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiError bad(String message) {
        return new ApiError(BAD_REQUEST, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(NOT_FOUND, message);
    }

    static ApiError invalid(String message) {
        return new ApiError(UNPROCESSABLE, message);
    }
}

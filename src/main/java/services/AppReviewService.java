package services;

/** Asks the user for an app review; no member of it is used. */
public final class AppReviewService {
}

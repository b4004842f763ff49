package usecase;

/**
 * Supplies the About screen's account and device details.
 */
public interface AboutUseCase {
}

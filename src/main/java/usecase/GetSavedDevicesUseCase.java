/*
 * Holds the given SavedDevicesRepository in a public final field and adds no behaviour of its own.
 */
package usecase;

import saveddevices.SavedDevicesRepository;

/** Observes the saved devices. */
public final class GetSavedDevicesUseCase {
    public final SavedDevicesRepository repository;

    public GetSavedDevicesUseCase(SavedDevicesRepository repository) {
        this.repository = repository;
    }
}

/*
 * Keeps the service passed to its constructor in a final field.
 */
package app.inject;

import ga.e_2;

public final class ServiceHolder {

    public final e_2 service;

    public ServiceHolder(e_2 service, pa.a_2 space, pa.a_2 audio, pa.a_2 video) {
        this.service = service;
    }

}

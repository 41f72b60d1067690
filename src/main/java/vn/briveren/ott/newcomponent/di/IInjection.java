/*
 * Contract for an object that hands out the database and the repository built on top of it.
 */
package vn.briveren.ott.newcomponent.di;

import vn.briveren.ott.newcomponent.data.local.OttDatabase;
import vn.briveren.ott.newcomponent.domain.IRepository;

public interface IInjection {
    OttDatabase getOttDatabase();

    IRepository getRepository();
}

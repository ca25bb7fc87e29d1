package com.renvivex.libelectricshelf;

/**
 * The shelf binder that MainService gives to other apps (service/ElectricShelfAidl).
 */
interface IElectricShelfAidl {
    boolean up();
    boolean down();
    boolean rotationFront();
    boolean rotationBack();
    boolean stopAllElectricShelf();
    boolean movePosition(int position);
    boolean saveNowPosition(int position);
    int getElectricShelfVersionCode();
    int getMotorCount();
}

package com.prividor.touristrunning;

/**
 * It has no members; its presence in the package is all it provides.
 */
public class DataBindingTriggerClass {
    /*dummy class to trigger data binding class generation*/
}

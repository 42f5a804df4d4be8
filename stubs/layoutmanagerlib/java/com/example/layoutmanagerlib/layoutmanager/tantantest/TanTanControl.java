package com.example.layoutmanagerlib.layoutmanager.tantantest;

/**
 * Stand-in for TanTanControl of the local module layoutmanagerlib, which is not part of this
 * project. The app only declares a field of this type (MatchFragment) and calls no member.
 */
public class TanTanControl {
}

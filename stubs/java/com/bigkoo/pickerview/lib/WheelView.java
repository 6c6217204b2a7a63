// Stand-in for PickerView's com.bigkoo.pickerview.lib.WheelView; only its divider-type enum is used.
package com.bigkoo.pickerview.lib;

public class WheelView {
    public enum DividerType {
        WRAP
    }
}

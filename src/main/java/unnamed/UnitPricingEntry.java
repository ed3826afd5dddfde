package unnamed;

public class UnitPricingEntry {
}

package ru.zenrenix.www.Storage.Attributes;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The car's attributes as the server sends them: what each is (Network head CAR_ATTRIBUTE_TYPES)
 * and the car's values (CAR_ATTRIBUTE_VALUES).
 */
public class AttributesStorage {

    /** An attribute of the car: its name, its kind (Enums.AttrValueTypeEnum) and, for a list, the values. */
    public static class CarAttribute {
        public final int id;
        public final String name;
        public final int type;
        public final List<String> enumValues;

        public CarAttribute(int id, String name, int type, List<String> enumValues) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.enumValues = enumValues;
        }
    }

    private static final AttributesStorage instance = new AttributesStorage();

    private volatile List<CarAttribute> carAttributes = new ArrayList<>();

    private final BehaviorSubject<GlobalAttributes> remoteCarAttributesValues = BehaviorSubject.create();

    /** The driver sets the car's attributes before he starts a shift. */
    private volatile boolean showAttributesBeforeShift;

    public static AttributesStorage getInstance() {
        return instance;
    }

    public List<CarAttribute> getCarAttributes() {
        return carAttributes;
    }

    public void setCarAttributes(List<CarAttribute> attributes) {
        carAttributes = attributes;
    }

    /** The car's values; null until the server sends them. */
    public GlobalAttributes getRemoteCarAttributesValues() {
        return remoteCarAttributesValues.getValue();
    }

    public void setRemoteCarAttributesValues(GlobalAttributes values) {
        remoteCarAttributesValues.onNext(values);
    }

    public Observable<GlobalAttributes> observeRemoteCarAttributesValues() {
        return remoteCarAttributesValues;
    }

    public boolean getShowAttributesBeforeShift() {
        return showAttributesBeforeShift;
    }
}

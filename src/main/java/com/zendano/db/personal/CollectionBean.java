package com.zendano.db.personal;

/**
 * One favourite: exercises is the question's id (the row's id is the same), name the question's
 * table, which MainActivity.reWriteCollection uses to mark it again in a fresh bank.
 */
public class CollectionBean {
    /**
     * id holds the same value as exercises, so a second favourite of the same question uses the
     * same row key.
     */
    private Long id;
    private Long exercises;
    private String name;

    /**
     * Empty beans are filled through the setters.
     */
    public CollectionBean() {
    }

    public CollectionBean(Long id, Long exercises, String name) {
        this.id = id;
        this.exercises = exercises;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getExercises() {
        return exercises;
    }

    public void setExercises(Long exercises) {
        this.exercises = exercises;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
